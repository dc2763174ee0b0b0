package app.motion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import theme.AppColors

/** The result's motion: its preview and title; a tap changes the motion. */
@Composable
fun MotionButton(modifier: Modifier, motion: Motions.Motion, onClick: () -> Unit) {
    Row(
        modifier.clip(RoundedCornerShape(24.dp)).background(AppColors.toolbarButtonBackground).clickable(onClick = onClick).padding(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(motion.previewUrl, contentDescription = null, modifier = Modifier.size(32.dp).clip(CircleShape), contentScale = ContentScale.Crop)
        Spacer(Modifier.width(8.dp))
        Text(motion.title, style = MaterialTheme.typography.body2, modifier = Modifier.padding(end = 8.dp))
    }
}
