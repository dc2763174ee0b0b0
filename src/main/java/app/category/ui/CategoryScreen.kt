package app.category.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A screen's title bar without a background: [navigationIcon] before [title]. */
@Composable
fun CategoryScreen(title: String, navigationIcon: @Composable () -> Unit) =
    CategoryToolbar(Modifier.fillMaxWidth().height(56.dp), SolidColor(Color.Transparent), title, false, { 0f }, navigationIcon) {}

/** A title bar with [titleText] and, at its end, [rightContent]. */
@Composable
fun ActionBar(titleText: String, rightContent: @Composable () -> Unit) =
    CompositionLocalProvider(LocalContentColor provides AppColors.textPrimary) {
        actionbar.ActionBar(navigationActions = {}, title = titleText, actions = rightContent)
    }
