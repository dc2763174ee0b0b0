// Stands for the API check of Compose text's BoringLayoutFactory under the name app/util2's AppUtils calls it
// by: the fallback-line-spacing BoringLayout needs API 33.
package buildcompat;

import android.os.Build;

public final class VersionCheck {
    private VersionCheck() {}

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
