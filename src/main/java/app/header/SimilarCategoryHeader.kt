package app.header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.toolbar.ToolbarButtons
import app.ui.buttons.BackIconButton
import theme.AppColors

/**
 * The similar category's header: back ([onBackClick], when [showBackButton]), the category's
 * title, and the close button at its end ([onSubscribeClick]), which the screen leaves the
 * similar content with.
 */
@Composable
fun SimilarCategoryHeader(
    categoryTitle: String,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onSubscribeClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showBackButton) {
            BackIconButton(onClick = onBackClick)
            Spacer(Modifier.width(12.dp))
        }
        Text(
            categoryTitle,
            Modifier.weight(1f),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        ToolbarButtons.closeButton(onClick = onSubscribeClick)
    }
}
