package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.settings.ui.SettingsScreen
import navresult.resultRecipient
import navscope.DestinationScope
import navspec.ComposableDestination
import navspec.NavigableDestination
import navspec.ScreenStyle
import subscription.SubscriptionResult
import transitions.ScreenTransitions

/**
 * Has no arguments, so parseArgs ignores the bundle and route equals baseRoute.
 */
object SettingsDestination : Destination<Unit>, ComposableDestination<Unit>, NavigableDestination {

    override val route: String
        get() = "settings_screen"

    override val baseRoute: String
        get() = "settings_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val style: ScreenStyle
        get() = ScreenTransitions

    override fun parseArgs(args: Bundle?) {}

    override fun prepare() {}

    @Composable
    override fun Content(scope: DestinationScope<Unit>) {
        // Built from this entry and the SubscriptionDestination class. It lets the settings screen
        // receive the SubscriptionResult that the subscription screen returns.
        val subscriptionResultRecipient = resultRecipient(
            scope.navBackStackEntry,
            SubscriptionDestination::class.java,
            SubscriptionResult::class.java,
        )

        SettingsScreen(
            navigator = scope.navigator,
            resultRecipient = subscriptionResultRecipient,
        )
    }
}
