// Stand-in for ExoPlayer's track selector as app/support/SortComparator calls it: its ordering and candidates.
package tracks;

import collect.Ranker;

public final class Selector {
    public static Ranker<Integer> ordering = Integer::compare;

    public static final class Candidate {
        public static int compare(Candidate candidate1, Candidate candidate2) {
            return 0;
        }
    }
}
