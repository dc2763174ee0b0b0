/*
 * Registers the profile screen under the fixed route "profile_screen" with no arguments; the
 * object also implements Direction, so it can be passed straight to navigation calls.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation.spec.DestinationStyle
import app.navigation.spec.Direction
import app.navigation.spec.DirectionDestinationSpec
import app.navigation.style.ScreenTransitionStyle
import com.ramcosta.composedestinations.scope.DestinationScope

object ProfileDestination : Destination<Unit>, DirectionDestinationSpec, Direction {
    val name: String = "profile_screen"
    override val route: String = "profile_screen"
    override val baseRoute: String = "profile_screen"

    override val style: DestinationStyle = ScreenTransitionStyle

    override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * Ignores the bundle, null included, and always returns Unit, since the route declares no
     * arguments.
     */
    fun parseArgs(bundle: Bundle?): Any = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        lt.ProfileScreen(navigator)
    }
}
