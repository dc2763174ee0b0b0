/*
 * Builds the carousel's photo area. CarouselContent creates a CarouselListContent from its
 * arguments and invokes it at once, so nothing is kept between recompositions. The invoke call
 * draws a three-column GalleryPickerGrid, shifted down by the toolbar state's height. Grid actions
 * are turned into ScreenEvent values for onEvent, and unlisted gallery events are dropped.
 */
package app.sound.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.gallery.GalleryPickerGrid
import app.gallery2.GalleryUiEvent
import app.toolbar2.BaseToolbarState
import app.toolbar2.ToolbarState
import app.toolbar2.offset
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import screen.ScreenEvent
import screen.ViewState
import gallery.PhotoSelection
import theme.AppColors

/**
 * Shows the gallery-picker grid.
 *
 * The grid layer follows the carousel's height, and its actions are
 * forwarded as screen events.
 */
@OptIn(ExperimentalPermissionsApi::class)
private class CarouselListContent(
    private val uiState: ViewState.DisplayContent,
    private val carouselState: ToolbarState,
    private val permissionState: PermissionState,
    private val onEvent: (ScreenEvent) -> Unit,
    private val listState: LazyGridState,
) {
    /**
     * Reads its inputs only from the constructor, so each call renders exactly the values
     * CarouselContent passed in.
     */
    @Composable
    operator fun invoke() {
        // The background comes before graphicsLayer in the chain, so it is drawn outside the layer
        // and stays in place while the content after it is translated.
        val contentModifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .graphicsLayer {
                carouselState.offset
                // Translation in a graphics layer moves the drawn grid down by the carousel height
                // without changing its measured size, so the grid starts below the header.
                translationY = carouselState.height
            }

        // The bottom inset is ChangeSoundSheet.COLLAPSED_HEIGHT dp only when the state is a
        // BaseToolbarState; any other ToolbarState gets 0 dp.
        val itemContentPadding = PaddingValues(
            bottom = if (carouselState is BaseToolbarState)
                ChangeSoundSheet.COLLAPSED_HEIGHT.dp else 0.dp,
        )

        // Items are selectable only in MultiSelect mode, and the duets switcher follows
        // uiState.duetsEnabled.
        GalleryPickerGrid(
            galleryPhotoUris = uiState.userGalleryContent,
            recentlyUsedPhotoUris = uiState.recentlyUsedContent,
            isSelectable = uiState.mode is PhotoSelection.MultiSelect,
            showDuetsSwitcher = uiState.duetsEnabled,
            onGalleryAction = { action ->
                when (action) {
                    // The flag is true only when the status equals Granted; any other status sends
                    // false.
                    GalleryUiEvent.GalleryBackPressed ->
                        onEvent(ScreenEvent.TakePhotoClick(permissionState.status == PermissionStatus.Granted))

                    is GalleryUiEvent.GalleryContentClick ->
                        onEvent(ScreenEvent.PhotoSelected(action.model))

                    is GalleryUiEvent.ToggleGalleryMode ->
                        onEvent(ScreenEvent.ToggleGalleryMode)

                    // Dismissal cancels the screen, and any gallery event not matched above falls
                    // to the else branch and is ignored.
                    GalleryUiEvent.GalleryDismissed ->
                        onEvent(ScreenEvent.Cancel)

                    else -> Unit
                }
            },
            columns = 3,
            modifier = contentModifier,
            state = listState,
            contentPadding = itemContentPadding,
        )
    }
}

/** The photo grid of the carousel, below its header (its height is [toolbarState]'s). */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CarouselContent(
    viewState: ViewState.DisplayContent,
    toolbarState: ToolbarState,
    cameraPermission: PermissionState,
    listState: LazyGridState,
    onEvent: (ScreenEvent) -> Unit,
) = CarouselListContent(viewState, toolbarState, cameraPermission, onEvent, listState)()
