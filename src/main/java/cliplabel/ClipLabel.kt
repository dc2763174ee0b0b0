package cliplabel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import clip.ClipInfo
import theme.AppColors

/** A chip with the clip's title. */
@Composable
fun ClipLabel(clip: ClipInfo, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val title = when (clip) {
        is ClipInfo.ClipIds -> clip.title
        is ClipInfo.Cover -> clip.title
    }
    Text(
        title,
        modifier.background(AppColors.surface, RoundedCornerShape(16.dp)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = AppColors.contentColor,
        style = MaterialTheme.typography.body2,
    )
}
