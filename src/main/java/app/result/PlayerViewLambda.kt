/*
 * Composable function object that draws a PlayerPlaceholder in the player's
 * BoxWithConstraintsScope, passing along the string argument it receives.
 */
package app.result

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.toolbar.PlayerPlaceholder

class PlayerViewLambda : @Composable (BoxWithConstraintsScope, String) -> Unit {
    @Composable
    override fun invoke(playerScope: BoxWithConstraintsScope, it: String) {
        playerScope.PlayerPlaceholder(it)
    }
}
