/*
 * Supplies a button's row content as a composable function object: one Text holding the localized
 * continue string in body1 style.
 */
package app.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import revive.app.R

class ContinueButtonLambda : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        Text(
            stringResource(R.string.common_continue),
            style = MaterialTheme.typography.body1,
        )
    }
}
