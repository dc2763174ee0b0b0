/*
 * Describes one navigation graph by its route, start route, destinations and nested graphs, and
 * indexes the destinations by route in list order, where a later repeated route replaces the
 * earlier entry.
 */
package navigation2

import app.destinations.Destination
import app.destinations.SplashDestination
import navigation.NavGraphDefinition
import navigation.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<Destination<*>>,
    override val nestedNavGraphs: List<NavGraph>
) : NavGraphDefinition {
    /**
     * Builds a top-level graph with the route root, starting at SplashDestination, with no nested
     * graphs.
     */
    constructor(destinations: List<Destination<*>>) : this("root", SplashDestination, destinations, emptyList())

    // Sized for the number of destinations, never below the default capacity of 16
    override val destinationsByRoute: LinkedHashMap<String, Destination<*>> =
        destinations
            .associateByTo(
                LinkedHashMap((destinations.size / 0.75f + 1f).toInt().coerceAtLeast(16)),
                Destination<*>::route
            )
}
