// Stands for androidx.room.util.StringUtil.newStringBuilder plus append under its obfuscated name.
package a2;

public final class j_2 {
    private j_2() {}

    public static StringBuilder g(String start) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append(start);
        return builder;
    }
}
