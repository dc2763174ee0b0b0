// Stands for kotlin.Unit under its obfuscated name: a = Unit.INSTANCE.
package wl;

public final class m_2 {
    private m_2() {}

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
