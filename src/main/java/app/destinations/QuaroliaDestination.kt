/*
 * Maps the Quarolia screen to a route carrying a single ProcessingResult in its path segment,
 * converted by the nav type from ProcessingResultNavTypes. The operator invoke serializes the
 * result into the route, and the navArgs overload unwraps its argument and delegates to it. Both
 * argsFrom overloads parse the value back and throw a RuntimeException when it is absent. Content
 * passes the screen a recipient typed by SubscriptionDestination and SubscriptionResult.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.args.ProcessingResultNavTypes
import app.navigation.result.resultRecipient
import app.navigation.spec.DestinationStyle
import app.navigation.style.ScreenTransitionStyle
import app.quarolia.QuaroliaScreen
import app.domain.result.ProcessingResult
import com.ramcosta.composedestinations.scope.DestinationScope
import ju.QuaroliaScreenNavArgs
import app.navigation.spec.RouteDirection
import subscription.SubscriptionResult

object QuaroliaDestination : Destination<QuaroliaScreenNavArgs> {
    override val baseRoute: String = "quarolia_screen"
    override val route: String = "quarolia_screen/{processingResult}"

    override val style: DestinationStyle = ScreenTransitionStyle

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("processingResult") {
                // The key here, the {processingResult} placeholder and the keys read in argsFrom
                // must stay the same string, or parsing throws the missing-argument exception.
                type = ProcessingResultNavTypes.navType
            }
        )

    override fun argsFrom(bundle: Bundle?): QuaroliaScreenNavArgs {
        return QuaroliaScreenNavArgs(
            processingResult = ProcessingResultNavTypes.navType.safeGet(bundle, "processingResult")
            ?: throw RuntimeException("'processingResult' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DestinationScope<QuaroliaScreenNavArgs>.Content() {
        QuaroliaScreen(
        navigator,
        resultRecipient(navBackStackEntry, SubscriptionDestination::class.java, SubscriptionResult::class.java)
        )
    }

    override fun argsFrom(savedStateHandle: androidx.lifecycle.SavedStateHandle) = QuaroliaScreenNavArgs(
        ProcessingResultNavTypes.navType.get(savedStateHandle, "processingResult")
            ?: throw RuntimeException("'processingResult' argument is mandatory, but was not present!")
    )

    override fun invoke(navArgs: QuaroliaScreenNavArgs): RouteDirection = invoke(navArgs.processingResult)

    /**
     * The string from serializeValue goes into the path exactly as returned, with no further
     * encoding step in this method.
     */
    operator fun invoke(processingResult: ProcessingResult): RouteDirection = com.ramcosta.composedestinations.spec.Direction(
        "quarolia_screen/${ProcessingResultNavTypes.navType.serializeValue(processingResult)}"
    )
}
