// Stand-in for the ordering type app/support/SortComparator names (Guava's Ordering in ExoPlayer): the type only.
package collect;

import java.util.Comparator;

public interface Ranker<T> extends Comparator<T> {
}
