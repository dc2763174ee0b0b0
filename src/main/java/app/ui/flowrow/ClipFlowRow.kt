package app.ui.flowrow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import clip.model.SavedClip
import coil.compose.AsyncImage
import theme.AppColors

/** The saved clips in two staggered columns, each at its own proportions, shown by its motion's preview. */
@Composable
fun ClipFlowRow(clips: List<SavedClip>, onClick: (SavedClip) -> Unit) {
    FlowRowLayout(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        contentPadding = PaddingValues(8.dp),
    ) {
        clips.forEach { clip ->
            AsyncImage(
                model = clip.motion?.previewUrl,
                contentDescription = clip.motion?.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .aspectRatio(if (clip.width > 0 && clip.height > 0) clip.width / clip.height.toFloat() else 0.75f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.surface)
                    .clickable { onClick(clip) },
            )
        }
    }
}
