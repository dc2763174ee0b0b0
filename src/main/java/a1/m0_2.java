// Stands for the null check R8 leaves for an unboxed enum under its obfuscated name: 0 stands for null.
package a1;

public final class m0_2 {
    private m0_2() {}

    public static void g(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }
}
