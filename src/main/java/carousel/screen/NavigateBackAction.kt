/*
 * Callable wrapper that calls navigateUp once on the given navigator.
 */
package carousel.screen

import navigation.Navigator

data class NavigateBackAction(
    private val navigator: Navigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
