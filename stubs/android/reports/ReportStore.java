// Stand-in for Crashlytics' report store as app/support/SortComparator reads it: event names ("event", 10 digits).
package reports;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReportStore {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static final int prefixLength = 15;
}
