package app.sound.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.PlayerState
import app.ui.cards.PlayButton

/** A motion card's overlay: the play button while its video is not the one playing. */
@Composable
fun CarouselCardContent(modifier: Modifier, playerState: PlayerState, onClick: () -> Unit) {
    Box(modifier.fillMaxSize()) { PlayButton(playerState, onClick) }
}
