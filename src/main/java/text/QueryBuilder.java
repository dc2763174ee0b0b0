// Stands for androidx.room.util.StringUtil.newStringBuilder plus append under another name.
package text;

public final class QueryBuilder {
    private QueryBuilder() {}

    public static StringBuilder g(String start) { return a2.j_2.g(start); }
}
