package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.player.PlayerState
import revive.app.R
import theme.AppColors

/** The play button in the middle of a card's video, shown while another video (or none) plays. */
@Composable
fun BoxScope.PlayButton(playerState: PlayerState, onClick: () -> Unit) {
    if (!playerState.isCurrent.value) {
        IconButton(onClick, Modifier.align(Alignment.Center).size(56.dp).background(AppColors.badgeBackground, CircleShape)) {
            Icon(painterResource(R.drawable.ic_onboarding_play_icon), "Play", tint = AppColors.contentColor)
        }
    }
}

/** The crown of a pro motion. */
@Composable
fun ProBadge(modifier: Modifier = Modifier) {
    Box(modifier.size(32.dp).background(AppColors.badgeBackground, CircleShape), contentAlignment = Alignment.Center) {
        proIconLambda()
    }
}

/** The badge in the top end corner of a new motion. */
@Composable
fun CornerBadge(modifier: Modifier = Modifier) {
    Box(modifier.background(AppColors.badgeBackground, CircleShape), contentAlignment = Alignment.Center) {
        Icon(painterResource(R.drawable.ic_check_circle), "New", tint = AppColors.contentColor)
    }
}
