/*
 * Describes the navigation destination for the animate screen: its route pattern, its three
 * arguments, and how they are encoded into a route and decoded back. Callers build a Direction
 * with invoke or buildRoute, and the navigation library matches that Direction against route using
 * the argument definitions. The screen then recovers an AnimateScreenNavArgs through one of the
 * two argsFrom overloads, and Content renders it with a navigator and a recipient for subscription
 * results.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import animate.jobs.AnimateScreen as AnimateScreenContent
import app.navigation.args.AnimateArgsNavTypes
import app.scene.AnimateScreenArguments
import app.scene.AnimateScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import subscription.SubscriptionResult

object AnimateScreenDestination : Destination<AnimateScreenNavArgs> {
    /**
     * The required arguments value is a path segment, while searchQuery and isOnboarding are
     * optional query parameters. These placeholder names must stay identical to those given to
     * navArgument and written by buildRoute.
     */
    override val route: String = "animate_screen/{arguments}?searchQuery={searchQuery}&isOnboarding={isOnboarding}"
    override val baseRoute: String = "animate_screen"

    object ArgumentsArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = AnimateArgsNavTypes.navType
        }
    }

    /**
     * Because searchQuery is nullable with a null default, a route that omits it yields null
     * instead of failing to match.
     */
    object SearchQueryArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = DestinationsStringNavType
            builder.nullable = true
            builder.defaultValue = null
        }
    }

    /**
     * The false default lets a route that leaves out isOnboarding still match.
     */
    object OnboardingArgDef: (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = DestinationsBooleanNavType
            builder.defaultValue = false
        }
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("arguments", ArgumentsArgDef),
            navArgument("searchQuery", SearchQueryArgDef),
            navArgument("isOnboarding", OnboardingArgDef),
        )

    /**
     * The arguments object is turned into a string by its custom nav type and passed through
     * encodeForRoute before it is placed in the path segment, while isOnboarding is written as
     * plain text. For example, isOnboarding = true ends the route with &isOnboarding=true.
     */
    fun buildRoute(arguments: AnimateScreenArguments, searchQuery: String?, isOnboarding: Boolean) =
        com.ramcosta.composedestinations.spec.Direction("animate_screen/${encodeForRoute(AnimateArgsNavTypes.navType.serializer.toRouteString(arguments))}?searchQuery=${DestinationsStringNavType.serializeValue("searchQuery", searchQuery)}&isOnboarding=$isOnboarding")

    override fun invoke(navArgs: AnimateScreenNavArgs) = buildRoute(navArgs.arguments, navArgs.searchQuery, navArgs.isOnboarding)

    /**
     * The defaults here match the argument definitions: no search query and not onboarding.
     */
    operator fun invoke(arguments: AnimateScreenArguments, searchQuery: String? = null, isOnboarding: Boolean = false) =
        buildRoute(arguments, searchQuery, isOnboarding)

    /**
     * When reading from a SavedStateHandle, only a missing arguments value throws. A missing
     * isOnboarding falls back to false, and a missing searchQuery stays null.
     */
    override fun argsFrom(savedStateHandle: androidx.lifecycle.SavedStateHandle) = AnimateScreenNavArgs(
        AnimateArgsNavTypes.navType.get(savedStateHandle, "arguments") ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!"),
        savedStateHandle["searchQuery"],
        savedStateHandle["isOnboarding"] ?: false,
    )

    @Composable
    override fun DestinationScope<AnimateScreenNavArgs>.Content() {
        val navigator = destinationsNavigator
        // Receives the result that SubscriptionDestination sends back and hands it to the screen
        // along with the navigator.
        val subscriptionResult = resultRecipient<SubscriptionDestination, SubscriptionResult>()
        AnimateScreenContent(
            navigator,
            subscriptionResult,
        )
    }

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * Unlike the SavedStateHandle overload, this one throws when the bundle is null, when
     * isOnboarding is absent, or when isOnboarding is not a Boolean, instead of using false.
     */
    override fun argsFrom(bundle: Bundle?) = AnimateScreenNavArgs(
        arguments = (if (bundle != null) AnimateArgsNavTypes.navType[bundle, "arguments"] else null)
            ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!"),
        searchQuery = if (bundle != null) NavType.StringType[bundle, "searchQuery"] else null,
        isOnboarding = bundle?.get("isOnboarding") as? Boolean
            ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!"),
    )

}
