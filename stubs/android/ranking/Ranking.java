// Stand-in for a library's ranked entries as app/support/SortComparator compares them: entries whose item has a rank.
package ranking;

public final class Ranking {
    public static final class Item {
        public int rank;
    }

    public static final class Entry {
        public Item item;
    }

    public static int compareRanks(int rank1, int rank2) {
        return Integer.compare(rank1, rank2);
    }
}
