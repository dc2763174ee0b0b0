/*
 * Maps the home screen to a route with one optional boolean query argument, isFromOnboarding,
 * which defaults to false. Directions are built only by routeFor, which both invoke overloads
 * call, and argsFrom reads the flag back from a Bundle or a SavedStateHandle. Content wires the
 * home screen to a result recipient typed by SubscriptionDestination and SubscriptionResult.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.navtype.BooleanNavType
import app.navigation.result.resultRecipient
import app.navigation.spec.DestinationStyle
import app.navigation.spec.RouteDirection
import app.navigation.style.ScreenTransitionStyle
import app.subscription.SubscriptionResult
import com.ramcosta.composedestinations.scope.DestinationScope

object HomeScreenDestination : Destination<app.home.mainlayout.HomeScreenNavArgs> {
    override val baseRoute: String = "home_screen"
    override val route: String = "home_screen?isFromOnboarding={isFromOnboarding}"

    override val style: DestinationStyle = ScreenTransitionStyle

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFromOnboarding") {
                type = BooleanNavType
                defaultValue = false
            }
        )

    /**
     * Uses safeGet and throws if the flag is absent, whereas the SavedStateHandle overload below
     * falls back to false instead of throwing.
     */
    override fun argsFrom(bundle: Bundle?): app.home.mainlayout.HomeScreenNavArgs {
        return app.home.mainlayout.HomeScreenNavArgs(
            isFromOnboarding = BooleanNavType.safeGet(bundle, "isFromOnboarding") ?: throw RuntimeException("'isFromOnboarding' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle) = app.home.mainlayout.HomeScreenNavArgs(
        isFromOnboarding = BooleanNavType.get(savedStateHandle, "isFromOnboarding") ?: false
    )

    override fun invoke(navArgs: app.home.mainlayout.HomeScreenNavArgs): RouteDirection = routeFor(navArgs.isFromOnboarding)

    @Composable
    override fun DestinationScope<app.home.mainlayout.HomeScreenNavArgs>.Content() {
        app.home.mainlayout.HomeScreen(
        destinationsNavigator,
        resultRecipient = resultRecipient(navBackStackEntry, SubscriptionDestination::class.java, SubscriptionResult::class.java)
        )
    }

    /**
     * Create [RouteDirection] instance of this destination for given [isFromOnboarding].
     */
    operator fun invoke(isFromOnboarding: Boolean): RouteDirection = routeFor(isFromOnboarding)

    /**
     * The boolean is interpolated as text, so routeFor(true) yields
     * "home_screen?isFromOnboarding=true" and routeFor(false) ends in "=false"; the value is
     * always written and never omitted.
     */
    fun routeFor(isFromOnboarding: Boolean): RouteDirection {
        return  com.ramcosta.composedestinations.spec.Direction("home_screen?isFromOnboarding=$isFromOnboarding")
    }
}
