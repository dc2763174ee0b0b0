/*
 * Adapts showBackgroundGradient into a no-argument composable function object bound to the given
 * BoxScope.
 */
package app.result

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class BackgroundGradientContent(
    private val scope: BoxScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.showBackgroundGradient()
    }
}
