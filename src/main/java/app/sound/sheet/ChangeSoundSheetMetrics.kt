package app.sound.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.SheetState
import clip.ClipInfo.ClipIds
import pager.PagerState
import screen.ScreenEvent

/** The sheet's sizes and its motion list, as the header's parts name them. */
object ChangeSoundSheet {
    const val COLLAPSED_HEIGHT = 72
    val expandedHeight get() = app.sound.sheet.expandedHeight
    val collapsedHeight get() = app.sound.sheet.collapsedHeight

    /** The room the header leaves its list between its top bar and its caption (442 - 2 × 72 dp). */
    val halfHeight = 298.dp

    /**
     * The header's motions (the cards, the focused one's title and subtitle), each action on them
     * handed to [onItemClick]; the motions are always selectable, so [isSelectedCategoryEnabled]
     * changes nothing.
     */
    @Composable
    fun SoundOptionList(
        list: List<ClipIds>,
        listState: PagerState,
        motionSheetState: State<SheetState>,
        onItemClick: (ScreenEvent) -> Unit,
        selectedCategoryName: String?,
        selectedCategoryProps: String?,
        modifier: Modifier,
        isSelectedCategoryEnabled: Boolean,
    ) = app.sound.sheet.SoundOptionList(list, listState, motionSheetState, onItemClick, selectedCategoryName, selectedCategoryProps, modifier)
}
