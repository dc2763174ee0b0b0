/*
 * Same placeholder rendering as PlayerViewLambda, exposed through ResultComposables.playerView: it
 * draws PlayerPlaceholder with the received string.
 */
package app.result

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.toolbar.PlayerPlaceholder

class PlayerViewPreviewLambda : @Composable (BoxWithConstraintsScope, String) -> Unit {
    @Composable
    override fun invoke(playerScope: BoxWithConstraintsScope, it: String) {
        playerScope.PlayerPlaceholder(it)
    }
}
