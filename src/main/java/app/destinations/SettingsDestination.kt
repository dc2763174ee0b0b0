/*
 * Declares the argument-free settings destination at "settings_screen" with ScreenTransitions. Its
 * Content wires a recipient for SubscriptionResult, so the settings screen can react when the
 * subscription screen returns.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.settings.ui.SettingsScreen
import navresult.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import navspec.ScreenStyle
import subscription.SubscriptionResult
import transitions.ScreenTransitions

object SettingsDestination : Destination<Unit>, DirectionDestinationSpec {

    override val route: String
        get() = "settings_screen"

    override val baseRoute: String
        get() = "settings_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val style: ScreenStyle
        get() = ScreenTransitions

    /**
     * The bundle is ignored because the route has no placeholders.
     */
    override fun argsFrom(bundle: Bundle?) {}

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scope = this
        val subscriptionResultRecipient = resultRecipient(
            scope.navBackStackEntry,
            SubscriptionDestination::class.java,
            SubscriptionResult::class.java,
        )

        // This passes destinationsNavigator, where the SelriVik and similar-category destinations
        // pass navigator.
        SettingsScreen(
            navigator = scope.destinationsNavigator,
            subscriptionResultRecipient = subscriptionResultRecipient,
        )
    }
}
