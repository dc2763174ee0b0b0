/*
 * Declares the argument-free search screen destination at the fixed route "search_screen". It uses
 * the shared ScreenTransitions style and shows SearchScreen with the scope's navigator.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.search.screen.SearchScreen
import navscope.DestinationScope
import navspec.ComposableDestination
import navspec.NavigableDestination
import navspec.ScreenStyle
import transitions.ScreenTransitions

object SearchDestination : Destination<Unit>, ComposableDestination<Unit>, NavigableDestination {
    override val route: String
        get() = "search_screen"

    override val baseRoute: String
        get() = "search_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val style: ScreenStyle
        get() = ScreenTransitions

    /**
     * The route carries no arguments, so parsing yields Unit and there is nothing to prepare
     * before navigation.
     */
    override fun parseArgs(args: Bundle?) {}

    override fun prepare() {}

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val scope = this
        SearchScreen(
            scope.navigator,
        )
    }

}
