package surface

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors

/** A full-screen page on the app's background. */
@Composable
fun ScreenSurface(content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = AppColors.background, contentColor = AppColors.textPrimary, content = content)
}
