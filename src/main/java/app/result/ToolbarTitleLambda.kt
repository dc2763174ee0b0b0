/*
 * Composable function object for the result toolbar: a Toolbar on a solid toolbar-background
 * brush, titled with the localized result title string.
 */
package app.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import theme.AppColors
import app.toolbar.Toolbar
import revive.app.R

class ToolbarTitleLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Toolbar(
            background = SolidColor(AppColors.toolbarBackground),
            title = stringResource(R.string.toolbar_title_result),
        )
    }
}
