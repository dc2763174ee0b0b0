// Stands for androidx.room.util.StringUtil.appendPlaceholders under its obfuscated name.
package a8;

public final class b_2 {
    private b_2() {}

    public static void l(StringBuilder builder, int count) { androidx.room.util.StringUtil.appendPlaceholders(builder, count); }
}
