package carousel.screen

import android.Manifest
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.sound.sheet.CarouselContent as PhotoGrid
import app.sound.sheet.StoragePermissionPrompt
import app.toolbar.PermissionGate
import app.toolbar2.ToolbarStateFactory
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import revive.app.feature.carousel.presentation.CarouselViewModel
import screen.ScreenEvent
import screen.ViewState

/** The gallery permission the device's Android version asks for. */
val STORAGE_PERMISSION = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

/**
 * The carousel: the motions in a row (focus one, play, favourite), then the photo to animate it
 * with: the gallery grid (camera, the device's picker, recent photos and the device's photos, one
 * photo or, with duets on, a collage), behind the storage permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CarouselContent(
    state: State<ViewState>,
    model: CarouselViewModel,
    cameraPermission: PermissionState,
    storagePermission: MultiplePermissionsState,
    messageHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
) {
    val onEvent: (ScreenEvent) -> Unit = model::onEvent
    // The grid sits right below the motions, so its toolbar never moves it.
    val toolbarState = remember { ToolbarStateFactory(0..0)() }
    val gridState = rememberLazyGridState()
    Box(Modifier.fillMaxSize()) {
        when (val content = state.value) {
            ViewState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is ViewState.Error -> Text(content.message, Modifier.align(Alignment.Center))
            is ViewState.DisplayContent -> Column(Modifier.fillMaxSize().padding(top = smallPadding)) {
                LaunchedEffect(content.focusedMotionId == null && content.motions.isNotEmpty()) {
                    content.motions.firstOrNull { it.isPlaying }?.takeIf { content.focusedMotionId == null }
                        ?.let { onEvent(ScreenEvent.MotionFocused(it)) }
                }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(smallPadding)) {
                    items(content.motions, key = { it.id }) { motion ->
                        Column(
                            Modifier.size(200.dp).clip(RoundedCornerShape(24.dp))
                                .clickable { onEvent(ScreenEvent.MotionFocused(motion)) },
                        ) {
                            AsyncImage(motion.previewUrl, motion.title, Modifier.size(140.dp))
                            Text(motion.title + if (motion.isPremium) " · PRO" else "")
                            Row {
                                TextButton(onClick = { onEvent(ScreenEvent.ToggleIsPlaying(motion)) }) {
                                    Text(if (motion.isPlaying) "Pause" else "Play")
                                }
                                TextButton(onClick = { onEvent(ScreenEvent.ToggleFavourite(motion)) }) {
                                    Text(if (motion.isFavourite) "♥" else "♡")
                                }
                            }
                        }
                    }
                }
                val mode = content.mode
                if (mode is gallery.PhotoSelection.MultiSelect) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(smallPadding)) {
                        mode.collageItems.forEach { item ->
                            TextButton(onClick = { onEvent(ScreenEvent.CollagePlaceholderClicked(item.id)) }) {
                                Text((if (item.isSelected) "▣ " else "□ ") + (item.uri?.lastPathSegment ?: "Photo ${item.id}"))
                            }
                        }
                        Button(onClick = { onEvent(ScreenEvent.ApplyCollage) }) { Text("Apply") }
                    }
                }
                PermissionGate(
                    storagePermission,
                    { StoragePermissionPrompt(cameraPermission, toolbarState, onEvent) },
                ) {
                    PhotoGrid(content, toolbarState, cameraPermission, gridState, onEvent)
                }
            }
        }
        SnackbarHost(messageHostState, Modifier.align(Alignment.BottomCenter))
    }
}
