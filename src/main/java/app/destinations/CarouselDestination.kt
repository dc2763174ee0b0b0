/*
 * Describes the carousel screen destination: a route with one required display-strategy path
 * segment and three optional query parameters. It also holds the argument definitions that give
 * each parameter its type and default, and converts in both directions between the route and
 * CarouselScreenNavArgs. invoke and buildRoute produce a Direction, and the two argsFrom overloads
 * rebuild the arguments from saved state or from a bundle. Content hands CarouselRoute a navigator
 * plus recipients for the results returned by the camera and subscription destinations.
 */
package app.destinations

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.carousel.CarouselScreenNavArgs
import app.carousel.DisplayStrategy
import app.navigation.args.DisplayStrategyNavTypes
import carousel.screen.CarouselRoute
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import subscription.SubscriptionResult

object CarouselDestination : Destination<CarouselScreenNavArgs> {
    /**
     * Every placeholder name here must equal the name given to navArgument and the name written by
     * buildRoute, or the argument will not be filled in.
     */
    override val route: String = "carousel_screen/{displayStrategy}?isCachingEnabled={isCachingEnabled}&isOnboarding={isOnboarding}&searchQuery={searchQuery}"
    override val baseRoute: String = "carousel_screen"

    object DisplayStrategyArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = DisplayStrategyNavTypes.navType
        }
    }

    /**
     * Caching defaults to on, so a route without isCachingEnabled is read as true.
     */
    object CachingArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = DestinationsBooleanNavType
            builder.defaultValue = true
        }
    }

    object OnboardingArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = DestinationsBooleanNavType
            builder.defaultValue = false
        }
    }

    /**
     * A nullable string with a null default, so leaving out searchQuery yields null.
     */
    object SearchQueryArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = DestinationsStringNavType
            builder.nullable = true
            builder.defaultValue = null
        }
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("displayStrategy", DisplayStrategyArgDef),
            navArgument("isCachingEnabled", CachingArgDef),
            navArgument("isOnboarding", OnboardingArgDef),
            navArgument("searchQuery", SearchQueryArgDef),
        )

    /**
     * The strategy is turned into a string by its custom nav type and passed through
     * encodeForRoute, while the booleans are written as plain text. For example, caching false and
     * onboarding true with no query gives carousel_screen/ followed by the encoded strategy, then
     * ?isCachingEnabled=false&isOnboarding=true&searchQuery= followed by whatever serializeValue
     * writes for null.
     */
    fun buildRoute(displayStrategy: DisplayStrategy, isCachingEnabled: Boolean, isOnboarding: Boolean, searchQuery: String?) =
        com.ramcosta.composedestinations.spec.Direction("carousel_screen/${encodeForRoute(DisplayStrategyNavTypes.navType.serializer.toRouteString(displayStrategy))}?isCachingEnabled=$isCachingEnabled&isOnboarding=$isOnboarding&searchQuery=${DestinationsStringNavType.serializeValue("searchQuery", searchQuery)}")

    override fun invoke(navArgs: CarouselScreenNavArgs) =
        buildRoute(navArgs.displayStrategy, navArgs.isCachingEnabled, navArgs.isOnboarding, navArgs.searchQuery)

    /**
     * These fallbacks mirror the argument defaults: caching true, onboarding false and search
     * query null. Only a missing displayStrategy throws.
     */
    override fun argsFrom(savedStateHandle: androidx.lifecycle.SavedStateHandle) = CarouselScreenNavArgs(
        DisplayStrategyNavTypes.navType.get(savedStateHandle, "displayStrategy") ?: throw RuntimeException("'displayStrategy' argument is mandatory, but was not present!"),
        savedStateHandle["isCachingEnabled"] ?: true,
        savedStateHandle["isOnboarding"] ?: false,
        savedStateHandle["searchQuery"],
    )

    /**
     * Unlike the argument definitions, which default both booleans, this overload requires both
     * booleans explicitly and defaults only searchQuery.
     */
    operator fun invoke(displayStrategy: DisplayStrategy, isCachingEnabled: Boolean, isOnboarding: Boolean, searchQuery: String? = null) =
        buildRoute(displayStrategy, isCachingEnabled, isOnboarding, searchQuery)

    @Composable
    override fun DestinationScope<CarouselScreenNavArgs>.Content() {
        val navigator = destinationsNavigator
        // Receives the Uri that CameraDestination sends back through its result back navigator and
        // passes it on to CarouselRoute.
        val createJobResult = resultRecipient<CameraDestination, Uri>()
        val subscriptionResult = resultRecipient<SubscriptionDestination, SubscriptionResult>()
        CarouselRoute(
            navigator,
            createJobResult,
            subscriptionResult,
        )
    }

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * The bundle overload applies no defaults to the booleans. A null bundle, or one missing
     * either Boolean value, throws, while searchQuery falls back to null.
     */
    override fun argsFrom(bundle: Bundle?) = CarouselScreenNavArgs(
        displayStrategy = (if (bundle != null) DisplayStrategyNavTypes.navType[bundle, "displayStrategy"] else null)
            ?: throw RuntimeException("'displayStrategy' argument is mandatory, but was not present!"),
        isCachingEnabled = bundle?.get("isCachingEnabled") as? Boolean
            ?: throw RuntimeException("'isCachingEnabled' argument is not mandatory and not nullable but was not present!"),
        isOnboarding = bundle?.get("isOnboarding") as? Boolean
            ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!"),
        searchQuery = if (bundle != null) NavType.StringType[bundle, "searchQuery"] else null,
    )

}
