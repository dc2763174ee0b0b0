package snackbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors

/** Shows one message at a time, with an optional icon, on its colour. */
class SnackbarController {
    val hostState = SnackbarHostState()

    @get:DrawableRes
    var iconRes: Int? by mutableStateOf(null)
        private set
    var backgroundColor: Color by mutableStateOf(AppColors.surface)
        private set

    suspend fun showSnackbar(message: String, @DrawableRes iconRes: Int? = null, backgroundColor: Color = AppColors.surface) {
        this.iconRes = iconRes
        this.backgroundColor = backgroundColor
        hostState.showSnackbar(message)
    }
}

@Composable
fun AppSnackbarHost(controller: SnackbarController, modifier: Modifier = Modifier) {
    SnackbarHost(controller.hostState, modifier) { data ->
        Snackbar(Modifier.padding(16.dp), backgroundColor = controller.backgroundColor, contentColor = AppColors.textPrimary) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                controller.iconRes?.let {
                    Icon(painterResource(it), contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                }
                Text(data.message)
            }
        }
    }
}
