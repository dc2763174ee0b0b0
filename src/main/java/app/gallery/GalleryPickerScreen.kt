/*
 * Shows a photo picker behind a storage-permission gate and turns every tap into a GalleryAction
 * sent through the single onActionPerformed callback. With permission granted, an optional
 * recent-photos strip sits above a photo carousel. The rationale slot offers request-permission
 * and open-settings actions. The caller owns all state: the photo lists, the permission state, the
 * grid scroll state and the enabled flag all come in as parameters.
 */
package app.gallery

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.carousel.EntryPoint
import app.gallery2.GalleryAction
import app.toolbar.PermissionGate
import app.toolbar.showCameraPermission
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import gallery.GalleryItemUiModel
import revive.app.R

/**
 * The caller's modifier goes only to the carousel, not the whole column. gridState falls back to a
 * remembered state, so the scroll position survives recomposition unless the caller hoists its
 * own.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun showGalleryPicker(
    recentPhotoUris: List<Uri>,
    galleryPhotoUris: List<Uri>,
    storagePermission: PermissionState,
    onActionPerformed: (GalleryAction) -> Unit,
    modifier: Modifier = Modifier,
    gridState: LazyGridState = rememberLazyGridState(),
    enabled: Boolean = true,
) {
    PermissionGate(
        storagePermission = storagePermission,
        onPermissionGranted = {
            Column {

                // An empty recent list drops both the strip and its 24dp spacer, so the carousel
                // moves to the top of the column.
                if (recentPhotoUris.isNotEmpty()) {

                    // Each recent Uri is wrapped with source RECENT_PHOTOS. A tap reports
                    // RecentPhotoClick with the model's uri, which keeps it apart from the
                    // carousel's GalleryContentClick.
                    showPhotoPicker(models = recentPhotoUris.map { uri ->
                        GalleryItemUiModel(
                            uri = uri,
                            source = EntryPoint.RECENT_PHOTOS
                        )
                    }, onPhotoSelected = { model ->
                        onActionPerformed(GalleryAction.RecentPhotoClick(model.uri))
                    })

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // The gallery and camera buttons only report GalleryPickClick and
                // CameraAttemptTriggered. This screen launches nothing itself.
                PhotoCarousel(photoUris = galleryPhotoUris,
                    onPhotoSelected = { uri ->
                        onActionPerformed(GalleryAction.GalleryContentClick(uri))
                    },
                    onGalleryPickClick = { onActionPerformed(GalleryAction.GalleryPickClick) },
                    onCameraPickClick = { onActionPerformed(GalleryAction.CameraAttemptTriggered) },
                    modifier = modifier,
                    enabled = enabled,
                    gridState = gridState
                )
            }
        }, rationaleContent = {
            showCameraPermission(
                rationaleText = stringResource(R.string.text_gallery_permissions_rationale),
                onRequestPermission = { onActionPerformed(GalleryAction.GalleryPermissionRequested) },
                onOpenSettings = { onActionPerformed(GalleryAction.GalleryPermissionSettingsOpened) },
                modifier = Modifier.padding(horizontal = 42.dp).fillMaxWidth(),
            )
        })
}
