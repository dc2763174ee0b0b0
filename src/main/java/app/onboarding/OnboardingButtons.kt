/*
 * Supplies the inner content for two onboarding buttons as composable lambdas, each drawing a
 * localized label in the subtitle1 text style.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import revive.app.R

internal object OnboardingButtons {
    /**
     * The getter builds a new lambda on each access; its RowScope receiver is what allows the
     * icon's CenterVertically alignment, so it can only be invoked inside a row scope such as a
     * Row.
     */
    val tryItButton: @Composable RowScope.() -> Unit
        get() = {
            Icon(
                painter = painterResource(id = R.drawable.ic_onboarding_play_icon),
                contentDescription = "Onboarding play icon",
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(alignment = Alignment.CenterVertically),
            )

            Text(
                text = stringResource(id = R.string.onboarding_try_it),
                style = MaterialTheme.typography.subtitle1,
            )
        }

    /**
     * Has no receiver, so it fits any composable slot; the explicit skipText color replaces the
     * default content color while keeping the subtitle1 style.
     */
    val skipButton: @Composable () -> Unit
        get() = {
            Text(
                text = stringResource(id = R.string.action_skip),
                style = MaterialTheme.typography.subtitle1,
                color = AppColors.skipText,
            )
        }
}
