/*
 * Fills the sound sheet, which is expandedHeight tall, with either a collage grid or a sound
 * option list, chosen by the photo selection mode, and shows a fixed prompt at the bottom. In
 * multi-select mode, the grid shows the mode's collage items with the given motion marked as
 * selected. Clicks go through CollageItemClickHandler, deletions go through CarouselLaunchEffect
 * built from the bottom sheet state and scope, and applying sends ApplyCollage. In any other mode,
 * the list shows uiState.motions below a collapsedHeight offset. The caller owns the list, gallery
 * and bottom sheet states and the scope.
 */
package app.sound.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.carousel.SheetState
import app.gallery.CollageComposables
import gallery.PhotoSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import clip.ClipInfo.ClipIds
import revive.app.R
import screen.ScreenEvent
import screen.ViewState
import theme.AppColors

/**
 * The opt-in is required because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MotionListContent(
    modifier: Modifier,
    uiState: ViewState.DisplayContent,
    motion: ClipIds?,
    onAction: (ScreenEvent) -> Unit,
    listState: LazyListState,
    galleryState: State<SheetState>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // Both branches are halfHeight tall. When motion is null, the list receives a null category
    // name and null properties.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ChangeSoundSheet.expandedHeight)
            .background(AppColors.sheetBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // In multi-select mode the collage grid replaces the motion list. Tapping a collage slot
        // selects it for the next photo, and its label only hides the sheet.
        when (uiState.mode) {
            is PhotoSelection.MultiSelect -> CollageComposables.CollageGrid(
                collageItems = uiState.mode.collageItems,
                selectedItem = motion,
                onItemClick = CollageItemClickHandler(onAction),
                onItemDelete = CarouselLaunchEffect(sheetState, scope),
                sheetRange = ChangeSoundSheet.halfHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ChangeSoundSheet.halfHeight),
                previewSize = null,
                onApply = { onAction(ScreenEvent.ApplyCollage) }
            )

            else -> ChangeSoundSheet.SoundOptionList(
                list = uiState.motions,
                listState = listState,
                motionSheetState = galleryState,
                onItemClick = onAction,
                selectedCategoryName = motion?.title,
                selectedCategoryProps = motion?.subtitle,
                modifier = Modifier
                    .padding(top = ChangeSoundSheet.collapsedHeight)
                    .fillMaxWidth()
                    .height(ChangeSoundSheet.halfHeight),
                isSelectedCategoryEnabled = true
            )
        }
        // The prompt is drawn after the grid or list, so it sits above them. It is pinned to a 72
        // dp strip at the bottom edge of the box.
        Text(
            stringResource(R.string.text_choose_photo_to_animate),
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 56.dp, vertical = 24.dp),
            color = Color(0xFFFAFAFA),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
