/*
 * Supplies a reusable RowScope composable slot that shows the localized continue string in body1
 * typography, in the shape a button's content lambda takes.
 */
package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import revive.app.R

object ContinueButtonContent {
    val continueButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_continue),
            style = MaterialTheme.typography.body1
        )
    }
}
