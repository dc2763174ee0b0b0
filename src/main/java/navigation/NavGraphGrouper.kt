/*
 * Groups the nav graph's destinations by route type into an insertion-ordered map and drops any
 * entry that is not a Destination.
 */
package navigation

import destinations.Destination
import navgraph.NavGraph
import navgraph.RouteType
import com.ramcosta.composedestinations.utils.allDestinations

internal class NavGraphGrouper(engineType: EngineType, navGraph: NavGraph) {

    val groupedDestinations: LinkedHashMap<RouteType, ArrayList<Any>> = linkedMapOf()

    init {
        // Keys keep their first-seen order, and values are copied into mutable lists.
        navGraph.allDestinations
            .mapNotNull { it as? Destination }
            .groupBy { it.routeType }
            .mapValuesTo(groupedDestinations) { ArrayList<Any>(it.value) }
    }
}
