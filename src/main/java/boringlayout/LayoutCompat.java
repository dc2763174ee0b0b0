// Stands for Compose text's BoringLayoutFactory33 (package-private in ui-text) under the name app/util2's
// AppUtils calls it by: builds the BoringLayout as it does, with the fallback line spacing (API 33).
package boringlayout;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class LayoutCompat {
    private LayoutCompat() {}

    public static BoringLayout create(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment,
            float lineSpacingMultiplier, float lineSpacingExtra, BoringLayout.Metrics metrics, boolean includePadding,
            boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, alignment, lineSpacingMultiplier, lineSpacingExtra, metrics,
                includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }
}
