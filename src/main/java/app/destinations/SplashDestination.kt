package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import navscope.DestinationScope
import navspec.ComposableDestination
import navspec.NavigableDestination
import navspec.ScreenStyle
import splash.SplashScreen

/**
 * Has no arguments, so route equals baseRoute and parseArgs ignores the bundle.
 */
object SplashDestination : Destination<Unit>, ComposableDestination<Unit>, NavigableDestination {

    override val route: String
        get() = "splash_screen"

    override val baseRoute: String
        get() = "splash_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Uses ScreenStyle.Default instead of the ScreenTransitions style the other argument-free
     * destinations return.
     */
    override val style: ScreenStyle
        get() = ScreenStyle.Default

    override fun parseArgs(args: Bundle?) {}

    override fun prepare() {}

    @Composable
    override fun Content(scope: DestinationScope<Unit>) {
        SplashScreen(
            navigator = scope.navigator,
        )
    }
}
