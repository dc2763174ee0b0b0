package app.gallery

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import clip.ClipInfo
import revive.app.R

/** A collage's slots as the carousel's header shows them in place of its motions. */
object CollageComposables {
    /**
     * The slots (tap one to fill it from the gallery), the motion's label, and Apply once every slot
     * holds a photo; [previewSize] is the picture behind the slots, none in the carousel.
     */
    @Composable
    fun CollageGrid(
        collageItems: List<CollageItem>,
        selectedItem: ClipInfo?,
        onItemClick: (CollageItem) -> Unit,
        onItemDelete: (ClipInfo) -> Unit,
        sheetRange: Dp,
        modifier: Modifier = Modifier,
        previewSize: Uri? = null,
        onApply: () -> Unit = {},
    ) {
        BoxWithConstraints(modifier) {
            CapturePreviewLayout(
                sheetRange.value, 2, previewSize, rememberLazyGridState(), collageItems, onItemClick, onItemDelete, selectedItem,
            )(this)
            Button(
                onClick = onApply,
                modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp),
                enabled = collageItems.all { it.uri != null },
            ) { Text(stringResource(R.string.text_apply_collage)) }
        }
    }
}
