/*
 * Holds the app's one root navigation graph as a singleton. It is built once from a fixed list of
 * destinations through NavGraph's list-only constructor, so its route is root, it starts at splash
 * and it has no nested graphs.
 */
package navigation2

import app.destinations.AnimateScreenDestination
import app.destinations.CameraDestination
import app.destinations.CarouselDestination
import app.destinations.CategoryScreenDestination
import app.destinations.HomeScreenDestination
import app.destinations.ImageProcessingDestination
import app.destinations.OnboardingDestination
import app.destinations.ProfileDestination
import app.destinations.QuaroliaContentDestination
import app.destinations.QuaroliaDestination
import app.destinations.QuaroliaPreviewDestination
import app.destinations.SearchDestination
import app.destinations.SettingsDestination
import app.destinations.SimilarCategoryDestination
import app.destinations.SelriVikDestination
import app.destinations.SplashDestination
import app.destinations.SubscriptionDestination

object NavGraphs {
    /**
     * The list order sets the iteration order of destinationsByRoute. SplashDestination is listed
     * last yet still starts the graph, because the start route comes from the constructor and not
     * from this list. A repeated route would leave only the later destination in the map.
     */
    val rootGraph: NavGraph = NavGraph(
        listOf(
            AnimateScreenDestination,
            CarouselDestination,
            CategoryScreenDestination,
            CameraDestination,
            HomeScreenDestination,
            OnboardingDestination,
            ImageProcessingDestination,
            ProfileDestination,
            QuaroliaContentDestination,
            QuaroliaDestination,
            QuaroliaPreviewDestination,
            SearchDestination,
            SettingsDestination,
            SimilarCategoryDestination,
            SelriVikDestination,
            SubscriptionDestination,
            SplashDestination,
        )
    )
}
