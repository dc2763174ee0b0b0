/*
 * Backs the gallery picker. Its state type is GalleryEvent, its inputs are PermissionEvent and its
 * effects are ScreenEvent. Creation runs ViewModelInitAction. RequestPermission fills the state
 * with gallery photos and selected photos. A permission result records analytics and a user
 * property, then reloads the gallery, opens the camera, or dispatches a SourceStateProvider on
 * denial. A chosen photo launches a coroutine and dispatches a selection action; a null URI is
 * only reported. updateRecentlyUsedPhotos refreshes the recent list and keeps the gallery list.
 */
package revive.app.feature.quarolia.content.gallery.presentation

import analytics.ErrorReporter
import androidx.lifecycle.viewModelScope
import app.carousel.MediaSelection
import ui.event.GalleryEvent
import ui.event.PermissionEvent
import ui.event.ScreenEvent
import photos.PhotoSource as GalleryRepository
import photos.PhotoSource as GalleryRepositoryImpl
import quarolia.gallery.CameraActionProvider
import quarolia.gallery.GalleryPickerActionProvider
import quarolia.gallery.PermissionRequestActionProvider
import quarolia.gallery.PhotoSelectedActionProvider
import quarolia.gallery.PhotoSelectedSaveJob
import quarolia.gallery.SourceStateProvider
import quarolia.gallery.StateProvider
import quarolia.gallery.ViewModelInitAction
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import store.StateStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuaroliaGalleryViewModel @Inject constructor(
    repository: GalleryRepositoryImpl,
    val analytics: ErrorReporter,
) : StateStore<GalleryEvent, PermissionEvent, ScreenEvent>(
    initialState = GalleryEvent.DisplayContent()
) {

    /**
     * Both import aliases name the same PhotoSource type, so this property only re-exposes the
     * constructor argument.
     */
    val repository: GalleryRepository = repository

    init {
        // The action receives the view model and is invoked inside viewModelScope.
        viewModelScope.launch { ViewModelInitAction(this@QuaroliaGalleryViewModel)() }
    }

    suspend fun updateRecentlyUsedPhotos() {
        // Returns without any change unless the state is DisplayContent.
        val content = state.value as? GalleryEvent.DisplayContent ?: return
        val photos = repository.getSelectedPhotos()
        // Keeps the current gallery list and replaces only the recent list.
        setState(GalleryContentLoaded(content.galleryPhotoUris, photos))
    }

    override suspend fun handleEvent(event: PermissionEvent) {
        // Every photo analytics call in this handler is tagged with this one feature.
        val feature = ErrorReporter.Feature.VOICEOVER
        when (event) {
            PermissionEvent.ResumeEvent -> {
                analytics.trackRefreshTap()
                onAction(PermissionRequestActionProvider)
            }

            // handleEvent suspends here until the gallery flow finishes or fails.
            PermissionEvent.RequestPermission -> handleGetGalleryContent()

            PermissionEvent.PhotoPickerOpened -> {
                analytics.trackPhotoPickerTap(null, feature, null, null, false)
                onAction(GalleryPickerActionProvider)
            }

            is PermissionEvent.TakePhotoClicked -> {
                analytics.trackTakePhotoTap(null, feature, null, null, false)
                onAction(
                    StateProvider(
                        when {
                            // When permission is granted, the result is RetryClicked. When it is
                            // denied, the rejection is tracked while the argument is evaluated,
                            // before onAction runs, and the result is CloseClicked.
                            event.isPermissionGranted -> ScreenEvent.RetryClicked
                            else -> {
                                analytics.trackTakePhotoRejected()
                                ScreenEvent.CloseClicked
                            }
                        }
                    )::invoke
                )
            }

            is PermissionEvent.PhotoSelected -> {
                analytics.trackPhotoSelected(null, feature, null, null, false)
                // A null URI only reports an error; no coroutine is launched and no action is
                // dispatched.
                if (event.uri != null) {
                    viewModelScope.launch(
                        block = { PhotoSelectedSaveJob(this@QuaroliaGalleryViewModel, event.uri, event.source) }
                    )
                    // Dispatched right after the coroutine is launched, without waiting for it.
                    onAction(PhotoSelectedActionProvider(uri = event.uri)::invoke)
                } else {
                    analytics.reportError(
                        throwable = java.lang.IllegalArgumentException(
                            "handlePhotoSelected: Uri is null or broken"
                        ),
                    )
                }
            }

            is PermissionEvent.OnPermissionResult -> {
                when (event.permission) {
                    MediaSelection.Storage -> {
                        analytics.trackGalleryPermissionResult(
                            isConfirmed = event.isGranted,
                        )
                        // Stored as "granted" or "not_granted" under the gallery_permission key.
                        analytics.analyticsClient.userProperties.setProperty(
                            value = event.isGranted.let {
                                if (!event.isGranted) {
                                    "not_granted"
                                } else "granted"
                            },
                            key = "gallery_permission"
                        )
                        // Granting storage feeds RequestPermission back into this handler, which
                        // loads the gallery.
                        if (event.isGranted) onEvent(PermissionEvent.RequestPermission)
                    }

                    MediaSelection.Camera -> {
                        analytics.trackCameraPermissionResult(
                            isConfirmed = event.isGranted,
                        )
                        analytics.analyticsClient.userProperties.setProperty(
                            value = event.isGranted.let {
                                if (!event.isGranted) {
                                    "not_granted"
                                } else "granted"
                            },
                            key = "camera_permission"
                        )
                        // Only a granted camera permission opens the camera. A denial is handled
                        // by the shared check below.
                        if (event.isGranted) onAction(CameraActionProvider)
                    }
                }
                // Any denial dispatches a permission request action.
                if (!event.isGranted) onAction(SourceStateProvider(event.permission)::invoke)
            }
        }
    }

    suspend fun handleGetGalleryContent() {
        // flowOf wraps a list that getSelectedPhotos fetched once at call time, so every gallery
        // emission is paired with that same list. catch reports the error and ends the flow
        // without emitting. Each pair then replaces the state through GalleryContentLoaded.
        repository.getGalleryPhotos().combine(
            flowOf(repository.getSelectedPhotos())
        ) { photos, selectedPhotos ->
            photos to selectedPhotos
        }.catch { error ->
            analytics.reportError(error)
        }.collect { (first, second) ->
            setState(
                GalleryContentLoaded(
                    items = first,
                    selectedItems = second,
                )
            )
        }
    }
}
