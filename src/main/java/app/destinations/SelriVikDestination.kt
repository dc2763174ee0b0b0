/*
 * Declares the destination at "similar_content_screen" that takes a single string argument,
 * processingResultId. It rebuilds SelriVikNavArgs from a Bundle or a SavedStateHandle and turns
 * the id back into a Direction. Its screen receives results from SubscriptionDestination.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navresult.resultRecipient
import navscope.DestinationScope
import navspec.ScreenStyle
import navtypes.stringArgType
import selrivik.SelriVikScreen
import similarcontentargs.SelriVikNavArgs
import subscription.SubscriptionResult
import transitions.ScreenTransitions

object SelriVikDestination : Destination<SelriVikNavArgs> {
    override val route: String
        get() = "similar_content_screen/{processingResultId}"

    override val baseRoute: String
        get() = "similar_content_screen"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("processingResultId") {
                type = stringArgType
            },
        )

    override val style: ScreenStyle
        get() = ScreenTransitions

    /**
     * A null bundle and a bundle without the key both end in the same RuntimeException, because
     * the id has no default.
     */
    override fun argsFrom(args: Bundle?): SelriVikNavArgs =
        SelriVikNavArgs(
            args?.let { NavType.StringType[it, "processingResultId"] }
                ?: throw RuntimeException("'processingResultId' argument is mandatory, but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): SelriVikNavArgs =
        SelriVikNavArgs(
            savedStateHandle.get<String>("processingResultId")
                ?: throw RuntimeException("'processingResultId' argument is mandatory, but was not present!"),
        )

    override fun invoke(navArgs: SelriVikNavArgs): Direction = this(navArgs.processingResultId)

    /**
     * The id goes through stringArgType.serializeValue before it is placed in the path, so the
     * Direction matches the {processingResultId} placeholder that argsFrom reads back.
     */
    operator fun invoke(processingResultId: String): Direction =
        Direction("similar_content_screen/${stringArgType.serializeValue("processingResultId", processingResultId)}")

    @Composable
    override fun DestinationScope<SelriVikNavArgs>.Content() {
        val scope = this
        // The recipient is keyed on this back-stack entry and on SubscriptionDestination's class,
        // so only a SubscriptionResult sent back from that screen reaches SelriVikScreen.
        val subscriptionResultRecipient = resultRecipient(
            scope.navBackStackEntry,
            SubscriptionDestination::class.java,
            SubscriptionResult::class.java,
        )

        SelriVikScreen(
            navigator = scope.navigator,
            subscriptionResultRecipient = subscriptionResultRecipient,
        )
    }
}
