package app.motion

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import app.category.ui.CategoryContent
import app.motion.navigation.DisplayState
import clip.ClipInfo
import motion.MotionAction

/** A collection's motions in the category's grid with [contentPadding]; a tap on a motion is [onMotionClick]. */
@Composable
fun MotionList(
    contentPadding: PaddingValues,
    gridState: LazyGridState,
    state: DisplayState,
    onReloadClick: () -> Unit,
    onMotionClick: (ClipInfo.ClipIds) -> Unit,
) {
    CategoryContent(gridState, state, onReloadClick, { action -> if (action is MotionAction.Click) onMotionClick(action.motion) }, contentPadding)
}
