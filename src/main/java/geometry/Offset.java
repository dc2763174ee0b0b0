// Stands for androidx.compose.ui.geometry.Offset's x and y of a packed offset, under the name app/util2's
// AppUtils calls them by (the library's own getters cannot be named from Java); hands on to ui-util's unpacking.
package geometry;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class Offset {
    private Offset() {}

    public static float getX(long packedValue) {
        return InlineClassHelperKt.unpackFloat1(packedValue);
    }

    public static float getY(long packedValue) {
        return InlineClassHelperKt.unpackFloat2(packedValue);
    }
}
