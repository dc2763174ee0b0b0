package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The small accent mark beside a section title; the caller gives its size and place. */
@Composable
fun TitleIndicator(modifier: Modifier = Modifier) {
    Box(modifier.background(AppColors.accent, RoundedCornerShape(4.dp)))
}

