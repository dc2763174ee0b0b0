// Stand-in for a library's timed sample as app/support/SortComparator orders it: its timestamp only.
package sampling;

public class Sample {
    public long timestamp;
}
