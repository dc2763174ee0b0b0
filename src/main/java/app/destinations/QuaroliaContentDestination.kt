/*
 * Registers the argument-free Quarolia content screen under "quarolia_content_screen"; the object
 * is itself a Direction, so callers navigate to it directly. Its Content wires the screen to a
 * recipient built from the back stack entry and typed by CameraDestination and Uri.
 */
package app.destinations

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation.result.resultRecipient
import app.navigation.spec.DestinationStyle
import app.navigation.spec.Direction
import app.navigation.spec.DirectionDestinationSpec
import app.navigation.style.ScreenTransitionStyle
import com.ramcosta.composedestinations.scope.DestinationScope

object QuaroliaContentDestination : Destination<Unit>, DirectionDestinationSpec, Direction {
    val name: String = "quarolia_content_screen"
    override val route: String = "quarolia_content_screen"
    override val baseRoute: String = "quarolia_content_screen"

    override val style: DestinationStyle = ScreenTransitionStyle

    override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * Returns Unit for any bundle, null included, because no arguments are declared.
     */
    fun parseArgs(bundle: Bundle?): Any = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The recipient delivers the Uri that CameraDestination sends back.
        app.quarolia.content.QuaroliaContentScreen(
        navigator,
        resultRecipient(navBackStackEntry, CameraDestination::class.java, Uri::class.java)
        )
    }
}
