/*
 * Defines two composable lambdas for use as content slots: one shows centered auto-renew
 * subscription text in body2 style, and the other renders a player view for a given URL string.
 */
package app.subscription

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.toolbar.ComposablePlayerView
import revive.app.R
import t0.q_2
import theme.AppColors

/**
 * The body never uses the AnimatedVisibilityScope receiver; the receiver type only lets this
 * lambda fill such a content slot.
 */
internal val subscriptionAutoRenewText: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.text_subscription_autorenew),
        color = AppColors.Body,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
}

/**
 * Passes its receiver as playerViewScope and the String argument as url.
 */
internal val playerView: @Composable q_2.(String) -> Unit = {
    ComposablePlayerView(playerViewScope = this, url = it)
}
