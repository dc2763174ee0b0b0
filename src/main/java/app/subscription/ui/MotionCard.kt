/*
 * Renders a clip as a 48dp-tall clickable row: a circular thumbnail loaded asynchronously on the
 * left, then the clip's name in semibold above its title in caption style.
 */
package app.subscription.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import clip.ClipInfo.ClipIds
import app.subscription.ui.ThumbnailContent
import theme.AppColors
import coil.compose.AsyncImage

@Composable
fun MotionCard(
    modifier: Modifier = Modifier,
    motion: ClipIds,
    onClick: () -> Unit
) {
    // The caller's modifier is applied first. RoundedCornerShape(20) takes a percentage of the
    // shorter side, so at 48dp height the corners are about 9.6dp. Clip comes before clickable so
    // the click ripple is drawn inside the rounded shape.
    Row(
        modifier = modifier
            .height(48.dp)
            .wrapContentWidth()
            .clip(RoundedCornerShape(20))
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 40dp image sits inside a 48dp ThumbnailContent slot, leaving a 4dp margin on each
        // side.
        ThumbnailContent(modifier = Modifier.size(48.dp)) {
            // ContentScale.Crop fills the circle without distortion and cuts off any part of the
            // thumbnail that falls outside it.
            AsyncImage(
                model = motion.thumbnail,
                contentDescription = "Current composition image",
                modifier = Modifier.size(40.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = motion.name,
                color = AppColors.PrimaryText,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(text = motion.title, color = AppColors.PrimaryText, style = MaterialTheme.typography.caption)
        }
    }
}
