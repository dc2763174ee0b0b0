package carousel.screen

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.carousel.EntryPoint
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import gallery.GalleryItemUiModel
import screen.ScreenEvent
import screen.ViewState

/** The gallery permission the device's Android version asks for. */
val STORAGE_PERMISSION = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

/**
 * The carousel: the motions in a row (focus one, play, favourite), then the photo to animate it
 * with: camera, the device's picker, recent photos and the gallery, one photo or a collage.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CarouselContent(
    state: State<ViewState>,
    onEvent: (ScreenEvent) -> Unit,
    cameraPermission: PermissionState,
    storagePermission: MultiplePermissionsState,
    messageHostState: SnackbarHostState,
) {
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) onEvent(ScreenEvent.PhotoSelected(GalleryItemUiModel(uri, EntryPoint.NATIVE_GALLERY)))
    }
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
                Row(Modifier.fillMaxWidth().padding(smallPadding), horizontalArrangement = Arrangement.spacedBy(smallPadding)) {
                    Button(onClick = { onEvent(ScreenEvent.TakePhotoClick(cameraPermission.status == PermissionStatus.Granted)) }) { Text("Camera") }
                    Button(onClick = { picker.launch("image/*") }) { Text("Gallery") }
                    Button(onClick = { onEvent(ScreenEvent.ToggleGalleryMode) }) { Text("Collage") }
                }
                if (!storagePermission.allPermissionsGranted) {
                    TextButton(onClick = { storagePermission.launchMultiplePermissionRequest() }) { Text("Allow access to your photos") }
                }
                val mode = content.mode
                if (mode is gallery.PhotoSelection.MultiSelect) {
                    Row(horizontalArrangement = Arrangement.spacedBy(smallPadding)) {
                        mode.collageItems.forEach { item ->
                            TextButton(onClick = { onEvent(ScreenEvent.CollagePlaceholderClicked(item.id)) }) {
                                Text((if (item.isSelected) "▣ " else "□ ") + (item.uri?.lastPathSegment ?: "Photo ${item.id}"))
                            }
                        }
                        Button(onClick = { onEvent(ScreenEvent.ApplyCollage) }) { Text("Apply") }
                    }
                }
                PhotoRow(content.recentPhotos, onEvent)
                PhotoRow(content.galleryPhotos, onEvent)
            }
        }
        SnackbarHost(messageHostState, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
private fun PhotoRow(photos: List<GalleryItemUiModel>, onEvent: (ScreenEvent) -> Unit) {
    LazyRow(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(photos, key = { it.id }) { photo ->
            AsyncImage(photo.uri, null, Modifier.size(96.dp).clip(RoundedCornerShape(12.dp)).clickable { onEvent(ScreenEvent.PhotoSelected(photo)) })
        }
    }
}
