package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.splash.SplashScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Has no arguments, so route equals baseRoute and argsFrom ignores the bundle.
 */
object SplashDestination : Destination<Unit>, DirectionDestinationSpec {

    override val route: String
        get() = "splash_screen"

    override val baseRoute: String
        get() = "splash_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Uses DestinationStyle.Default instead of the ScreenTransitions style the other argument-free
     * destinations return.
     */
    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override fun argsFrom(bundle: Bundle?) {}

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SplashScreen(
            navigator = destinationsNavigator,
        )
    }
}
