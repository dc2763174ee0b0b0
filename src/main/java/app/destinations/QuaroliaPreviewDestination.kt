/*
 * Registers the argument-free Quarolia preview screen under the fixed route
 * "quarolia_preview_screen". The object is itself a Direction and a DirectionDestinationSpec, so
 * it is used directly as the navigation target and needs no route builder.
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

object QuaroliaPreviewDestination : Destination<Unit>, DirectionDestinationSpec, Direction {
    val name: String = "quarolia_preview_screen"
    override val route: String = "quarolia_preview_screen"
    override val baseRoute: String = "quarolia_preview_screen"

    override val style: DestinationStyle = ScreenTransitionStyle

    override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * Always returns Unit, whatever the bundle holds.
     */
    fun parseArgs(bundle: Bundle?): Any = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        app.quarolia.preview.QuaroliaPreviewScreen(navigator)
    }
}
