// Stands for a string concatenation that R8 outlined under this obfuscated name, as app/util2's AppUtils
// calls it: b(a, i, b, j) = a + i + b + j.
package androidx.appcompat.widget;

public final class k1_2 {
    private k1_2() {}

    public static String b(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
