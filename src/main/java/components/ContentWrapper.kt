package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import theme.AppColors

/**
 * A screen's full-size container: the app's background, with content drawn in its text colour.
 */
@Composable
fun ContentWrapper(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(AppColors.background)) {
        CompositionLocalProvider(LocalContentColor provides AppColors.textPrimary, content = content)
    }
}
