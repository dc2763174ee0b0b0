/*
 * Drives a screen that shows a list of motions, lets the user pick or shoot photos and sends the
 * chosen motion and photos on to processing. On creation it reads the navigation arguments from
 * the SavedStateHandle and loads motions in one of four ways (cursor paging, an observed or
 * once-fetched collection, or a single motion by id), replacing ViewState.Loading with
 * DisplayContent. UI events then arrive through handleEvent, which updates DisplayContent through
 * reduce and emits one-off effects through postSideEffect. Single-select mode opens processing
 * with one photo; multi-select fills collage slots until ApplyCollage. A paywall check sits in
 * front of the camera and photo paths, and analytics is updated along the way.
 */
package revive.app.feature.carousel.presentation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import billing.SubscriptionChecker as BillingRepository
import app.carousel.CarouselAction
import app.carousel.CarouselScreenNavArgs
import app.carousel.DisplayStrategy
import app.carousel.EntryPoint
import app.carousel.MediaSelection as Permission
import app.carousel.PermissionMessages
import clip.ClipInfo.ClipIds
import app.gallery.CollageItem
import screen.ScreenAction as CarouselEffect
import screen.ScreenEvent
import screen.ViewState
import screen.ViewState.DisplayContent
import features.GalleryFlags
import gallery.GalleryItemUiModel
import gallery.PhotoSelection.MultiSelect
import gallery.PhotoSelection.SingleSelect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger as ErrorReporter
import mapping.RecentPhotoMapper
import paging.PagingEvent
import paging.Page
import permissions.PermissionChecker
import photos.PhotoSource
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import app.clips.data.ClipsRepository
import query.PageRequest
import store.StateStore
import search.MotionSearchSource
import tracking.CarouselAnalytics
import util.ContentSourceNames
import app.similar.data.SimilarCategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import carousel.screen.NativeGalleryClickAction
import carousel.screen.FavouritesFlowCollector
import carousel.screen.PagingErrorHandler
import carousel.screen.PagingFetchAction
import carousel.screen.PagingResultMapper
import carousel.screen.ToggleFavouritesCoroutine
import kotlin.jvm.internal.Ref
import carousel.screen.ShouldShowPaywallCheck
import javax.inject.Inject

/**
 * Holds one screen's state in the StateStore. Several members are internal because helpers in
 * carousel.screen receive this instance.
 */
@HiltViewModel
internal class CarouselViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val photoSource: PhotoSource,
    private val motionSearchSource: MotionSearchSource,
    internal val collectionRepository: ClipsRepository,
    private val favouritesRepository: SimilarCategoryRepository,
    internal val billingRepository: BillingRepository,
    internal val analytics: CarouselAnalytics,
    internal val featureFlags: GalleryFlags,
    private val permissionChecker: PermissionChecker,
    private val photoMapper: RecentPhotoMapper,
) : StateStore<ViewState, ScreenEvent, CarouselEffect>(ViewState.Loading) {

    // Pages through the carousel starting at the cursor passed in the navigation arguments.
    private val paging: PagingEvent<String, Page<ClipIds>> =
        PagingEvent<String, Page<ClipIds>>(
            initialKey = (getArguments().displayStrategy as? DisplayStrategy.DisplayCarousel)?.nextCursor,
            onRequest = { key -> PagingFetchAction(this)(key) },
            getNextKey = { page -> PagingResultMapper(paging, page) },
            onError = { error -> PagingErrorHandler(this)(error) },
            // The first page plays its first motion, also when the photos came in before it.
            onSuccess = { page, _ -> reduce { value -> (value as? DisplayContent)?.let { it.copy(motions = if (it.motions.isEmpty()) markPlayingAt(0, page.items) else it.motions + page.items) } ?: DisplayContent(motions = markPlayingAt(0, page.items)) } },
        )

    /**
     * The analytics layout and column values are set before any load starts. Onboarding gives 1
     * and 1, otherwise 4 and 3; toggleGalleryMode later passes the columns value to
     * ContentSourceNames.of.
     */
    init {
        analytics.info.layout = if (getArguments().isOnboarding) 1 else 4
        analytics.info.columns = if (getArguments().isOnboarding) 1 else 3

        // Carousel pages from the cursor. Collection either observes the repository or fetches
        // once. Ids and a deep link load their one motion.
        viewModelScope.launch {
            // Runs in viewModelScope, so a long collection observe keeps running until the
            // ViewModel is cleared.
            when (val displayStrategy = getArguments().displayStrategy) {
                is DisplayStrategy.DisplayCarousel -> paging.load()
                is DisplayStrategy.DisplayCollection ->
                    if (getArguments().isCachingEnabled) {
                        // With caching on, the collection is observed as a flow and this coroutine
                        // stays suspended in collect.
                        loadCollectionMotions(displayStrategy.collectionId, displayStrategy.motionIndex)
                    } else {
                        // Without caching, the collection is fetched once and never refreshed.
                        refreshCollection(displayStrategy.collectionId, displayStrategy.motionIndex)
                    }

                is DisplayStrategy.DisplayIds -> showMotions(collectionRepository.getMotionById(null, displayStrategy.firstId).map(::listOf), 0)
                is DisplayStrategy.DisplayFromDeeplink -> showMotions(collectionRepository.getMotionById(displayStrategy.videoId, displayStrategy.motionId).map(::listOf), 0)
            }
        }
    }

    /**
     * Fetches the collection's page as a Result, keeps only its items and lets showMotions start
     * playback at motionIndex.
     */
    private suspend fun refreshCollection(collectionId: Long, motionIndex: Int) {
        showMotions(collectionRepository.fetchPage(PageRequest.Category(collectionId, true)).map { it.items }, motionIndex)
    }

    /** Shows [loaded] with the motion at [motionIndex] playing; a failure is reported and leaves the state as it was. */
    private fun showMotions(loaded: Result<List<ClipIds>>, motionIndex: Int) {
        // A success keeps any other DisplayContent fields, such as gallery photos, and replaces
        // only the motions. Loading or Error becomes a fresh DisplayContent. With 5 motions and
        // motionIndex 2, only the third is marked playing; an index outside 0..4 marks none.
        loaded
            .onSuccess {
                val motions = markPlayingAt(motionIndex, it)
                reduce { value ->
                    (value as? DisplayContent)?.copy(motions = motions) ?: DisplayContent(motions = motions)
                }
            }
            .onFailure {
                analytics.report(it)
                ErrorReporter.log(it)
            }
    }

    private suspend fun loadCollectionMotions(collectionId: Long, motionIndex: Int) {
        // The first emission starts playback at the requested position; later ones (a favourite
        // marked) keep the motion that plays.
        runCatching {
            // A fresh BooleanRef is passed to the collector on every call, so nothing carries over
            // between calls. collect returns only when the flow completes.
            collectionRepository
                .observeMotions(collectionId)
                .collect(FavouritesFlowCollector(Ref.BooleanRef(), this, motionIndex))
        }.onFailure { error ->
            // A closed screen cancels the observing; that is no failure.
            if (error is CancellationException) throw error
            // Unlike showMotions, a failure here replaces the whole screen state with
            // ViewState.Error.
            analytics.report(error)
            ErrorReporter.log(error)
            reduce { ViewState.Error(error) }
        }
    }

    /**
     * Delegates to the companion function so helpers outside the class can apply the same rule.
     */
    private fun markPlayingAt(index: Int, motions: List<ClipIds>) =
        withSelection(index, motions)

    companion object {
        // Only sets isPlaying on the item at index and leaves the others untouched, so a motion
        // already playing stays playing. For [a, b, c] with index 1, b becomes playing; a negative
        // or too-large index changes nothing.
        fun withSelection(index: Int, motions: List<ClipIds>) =
            motions.mapIndexed { i, motion -> if (i == index) motion.copy(isPlaying = true) else motion }
    }

    /**
     * Exposes the StateStore state; every reader here casts it to DisplayContent and skips when it
     * is Loading or Error.
     */
    internal val uiState get() = state

    /**
     * Keyed by the motion's videoId; errors come back as a failed Result instead of being thrown.
     */
    internal suspend fun toggleFavourite(motion: ClipIds) = runCatching { favouritesRepository.toggleFavourite(motion.videoId) }

    /**
     * Both this and getCategoryAnalyticProperty return the same lookup under different names.
     */
    internal suspend fun motionInfo(motion: ClipIds) = getCategoryAnalyticsProperty(motion)

    internal suspend fun getCategoryAnalyticProperty(motion: ClipIds) = getCategoryAnalyticsProperty(motion)

    internal fun screenInfo() = CarouselAnalytics.Screen("carousel")

    /**
     * The lambda runs immediately, so the Throwable is always built.
     */
    internal fun reportError(error: () -> Throwable) = ErrorReporter.log(error())

    /**
     * Launches and reads the state when the coroutine runs, not when it is called. With a playing
     * and b idle, tapping b stops a and starts b; tapping b again leaves none playing.
     */
    fun toggleIsPlaying(motion: ClipIds) {
        viewModelScope.launch {
            // Outside DisplayContent there is nothing to toggle and the tap is dropped.
            val displayContent = (uiState.value as? DisplayContent) ?: return@launch
            // Only one motion plays at a time: toggle the tapped one and stop any other.
            val motions = displayContent.motions.map { model ->
                when {
                    model.id == motion.id -> model.copy(isPlaying = !model.isPlaying)
                    model.isPlaying -> model.copy(isPlaying = false)
                    else -> model
                }
            }
            // The new list is reduced together with the snapshot it was built from.
            reduce(SetItemsState(displayContent, motions))
        }
    }

    /**
     * Runs after a photo is saved successfully, so the recent row picks up that photo. Without
     * DisplayContent it does nothing.
     */
    private suspend fun updateRecentlyUsedPhotos() {
        val displayContent = (uiState.value as? DisplayContent) ?: return
        val images =
            photoSource.fetchRecentlyUsed().map { photoMapper.toGalleryItem(it, EntryPoint.RECENT_PHOTOS) }
        reduce(SetGalleryItemsState(displayContent, images))
    }

    /**
     * Branches that call viewModelScope.launch return before their work ends; the rest suspend
     * handleEvent until they finish.
     */
    override suspend fun handleEvent(action: ScreenEvent) {
        when (action) {
            is ScreenEvent.EnterScreen -> viewModelScope.launch {
                // Without gallery permission nothing loads here; loading waits for
                // OnPermissionResult or Retry.
                if (permissionChecker.isGalleryPermissionGranted()) {
                    loadGalleryImages()
                }
            }

            is ScreenEvent.ToggleFavourite -> viewModelScope.launch {
                ToggleFavouritesCoroutine(action, this@CarouselViewModel)()
            }

            is ScreenEvent.ToggleIsPlaying -> {
                // The play analytics event is queued before the playing flags change.
                sendUiEvent(CarouselAction.PlayClicked(action.motion))
                toggleIsPlaying(action.motion)
            }

            is ScreenEvent.MotionFocused -> onMotionFocused(action.motion)
            is ScreenEvent.MotionPreSelected -> preSelectMotion(action.motion)
            is ScreenEvent.Done -> selectCurrentMotion()
            is ScreenEvent.AnalyticsEvent -> sendUiEvent(action.event)

            // A null or empty cursor skips the request entirely.
            ScreenEvent.LoadNextPage -> if (!paging.currentKey.isNullOrEmpty()) {
                viewModelScope.launch { paging.load() }
            }

            is ScreenEvent.PhotoSelected -> {
                // Without a focused motion the whole event is dropped, before any analytics or
                // selection change.
                val photo = action.model
                val motion = findFocusedMotion() ?: return
                val galleryAction = when (photo.source) {
                    // Only native-gallery and in-app gallery picks send a gallery click event;
                    // camera and recent picks send none.
                    EntryPoint.NATIVE_GALLERY, EntryPoint.PHOTOS -> CarouselAction.GalleryPhotoClicked(motion)
                    else -> null
                }
                if (galleryAction != null) {
                    sendUiEvent(galleryAction)
                }
                val displayContent = uiState.value as? DisplayContent ?: return
                // The analytics source is recorded for every entry point before the selection mode
                // is checked.
                analytics.info.userContentSource = when (photo.source) {
                    EntryPoint.CAMERA -> CarouselAnalytics.UserContentSource.CAMERA
                    EntryPoint.NATIVE_GALLERY -> CarouselAnalytics.UserContentSource.NATIVE_GALLERY
                    EntryPoint.RECENT_PHOTOS -> CarouselAnalytics.UserContentSource.RECENT_PHOTOS
                    EntryPoint.PHOTOS -> CarouselAnalytics.UserContentSource.GALLERY
                }
                // Single-select opens processing at once; multi-select only updates collage slots
                // and waits for ApplyCollage.
                when (displayContent.mode) {
                    is SingleSelect -> singlePhotoSelect(photo, photo.source)
                    is MultiSelect -> {
                        val content = uiState.value as? DisplayContent
                        val mode = content?.mode as? MultiSelect
                        if (content != null && mode != null) {
                            when (photo.source) {
                                // Camera and native-gallery photos always overwrite the selected
                                // slot. first throws NoSuchElementException if no slot is
                                // selected.
                                EntryPoint.CAMERA, EntryPoint.NATIVE_GALLERY -> {
                                    // Fill the selected collage slot with the new photo.
                                    val selectedItem = mode.collageItems.first { it.isSelected }
                                        .copy(thumbnail = photo.uri, uri = photo.uri)
                                    val collageItems = mode.collageItems.map {
                                        if (it.id == selectedItem.id) selectedItem else it
                                    }
                                    reduce { content.copy(mode = mode.copy(collageItems = collageItems)) }
                                }

                                // Photos from the recent row toggle: a second tap on the same
                                // photo empties the slot again.
                                EntryPoint.RECENT_PHOTOS -> {
                                    val (recentPhotos, collageItems) =
                                        toggleCollagePhoto(content.recentlyUsedContent, mode.collageItems, photo)
                                    reduce {
                                        content.copy(
                                            recentlyUsedContent = recentPhotos,
                                            mode = mode.copy(collageItems = collageItems)
                                        )
                                    }
                                }

                                // Same toggle as the recent row, applied to the gallery list.
                                EntryPoint.PHOTOS -> {
                                    val (galleryPhotos, collageItems) =
                                        toggleCollagePhoto(content.userGalleryContent, mode.collageItems, photo)
                                    reduce {
                                        content.copy(
                                            userGalleryContent = galleryPhotos,
                                            mode = mode.copy(collageItems = collageItems)
                                        )
                                    }
                                }
                            }
                            // Runs after the reduce so selectedCollageItem is read from the
                            // updated slots.
                            syncSelectedCollageItem()
                        }
                    }
                }
            }

            is ScreenEvent.CameraResult -> if (action.isSuccess) {
                // Uses the first selected uri of the current mode. A missing motion or uri is
                // reported inside openImageProcessingScreen, which then stops.
                val motion = findFocusedMotion()
                val photoUri = (uiState.value as? DisplayContent)?.mode?.selectedUris()?.firstOrNull()
                openImageProcessingScreen(motion, photoUri?.let { listOf(it) })
            }

            is ScreenEvent.TakePhotoClick -> onTakePhotoClick(action.isCameraPermissionsGranted)

            // Retries only the gallery photos, not the motions.
            ScreenEvent.Retry -> viewModelScope.launch {
                loadGalleryImages()
            }

            // Close is tracked before the closing side effect is posted.
            ScreenEvent.Close -> {
                analytics.trackClose()
                postSideEffect(EmptyStateFactory)
            }

            is ScreenEvent.OnPermissionResult -> onPermissionResult(
                action.permission,
                action.isGranted
            )

            is ScreenEvent.CantChooseImage -> {
                // An error from the image chooser is logged and reported only; the state stays as
                // it is.
                ErrorReporter.log(action.exception, "can't run image chooser")
                analytics.report(action.exception)
            }

            ScreenEvent.ToggleGalleryMode -> toggleGalleryMode()

            is ScreenEvent.CollagePlaceholderClicked -> (uiState.value as? DisplayContent)?.also { content ->
                val mode = content.mode
                // Every slot's selection becomes whether its id equals action.id, so at most one
                // slot stays selected; syncSelectedCollageItem then needs one to match.
                if (mode is MultiSelect) {
                    reduce {
                        content.copy(
                            mode = mode.copy(
                                collageItems = mode.collageItems.map {
                                    it.copy(isSelected = it.id == action.id)
                                }
                            )
                        )
                    }
                    syncSelectedCollageItem()
                }
            }

            // A photo kept behind the paywall goes on once the user has subscribed; unpaid, the
            // carousel stays as it is.
            is ScreenEvent.SubscriptionScreenClose -> if (action.didUserSubscribe) {
                (uiState.value as? DisplayContent)?.let { openImageProcessingScreen(findFocusedMotion(), it.selectedPhotos) }
            }

            // The gallery's link to the device's own picker.
            ScreenEvent.Cancel -> NativeGalleryClickAction(this)()

            // The permission prompt's grant-access button.
            ScreenEvent.Save -> postSideEffect { CarouselEffect.RequestPermissionStorage }

            // Works in either mode, taking whatever uris the mode reports as selected.
            ScreenEvent.ApplyCollage -> (uiState.value as? DisplayContent)?.also {
                val photos = it.mode.selectedUris()
                openImageProcessingScreen(findFocusedMotion(), photos)
            }

            else -> Unit
        }
    }

    // Selects or clears the photo in the selected collage slot and marks it in the photo list.
    private fun toggleCollagePhoto(
        photos: List<GalleryItemUiModel>,
        collageItems: List<CollageItem>,
        photo: GalleryItemUiModel,
    ): Pair<List<GalleryItemUiModel>, List<CollageItem>> {
        // Needs a selected slot, or first throws. If photo p is not selected, the slot gets p's
        // uri and p is marked selected; if p is selected, the slot's uri and thumbnail become null
        // and p is unmarked. If no list item has p's uri, both lists come back unchanged.
        var selectedItem = collageItems.first { it.isSelected }
        val updatedPhotos = photos.map { item ->
            if (item.uri == photo.uri) {
                if (!item.isSelected) {
                    selectedItem = selectedItem.copy(thumbnail = photo.uri, uri = photo.uri)
                    item.copy(isSelected = true)
                } else {
                    selectedItem = selectedItem.copy(thumbnail = null, uri = null)
                    item.copy(isSelected = false)
                }
            } else {
                item
            }
        }
        // Slots are matched by id, so only the selected slot changes.
        val updatedCollageItems = collageItems.map { if (it.id == selectedItem.id) selectedItem else it }
        return updatedPhotos to updatedCollageItems
    }

    /**
     * Re-reads the SavedStateHandle on every access.
     */
    internal val arguments: CarouselScreenNavArgs get() = getArguments()

    /**
     * Builds the arguments anew on each call. A missing displayStrategy, or an isCachingEnabled or
     * isOnboarding that is missing or not a Boolean, throws a RuntimeException; searchQuery may be
     * null.
     */
    fun getArguments(): CarouselScreenNavArgs {
        val displayStrategy = savedStateHandle.get<DisplayStrategy>("displayStrategy")
            ?: throw RuntimeException("'displayStrategy' argument is mandatory, but was not present!")
        val isCachingEnabled = savedStateHandle.get<Any>("isCachingEnabled") as? Boolean
            ?: throw RuntimeException("'isCachingEnabled' argument is not mandatory and not nullable but was not present!")
        val isOnboarding = savedStateHandle.get<Any>("isOnboarding") as? Boolean
            ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!")
        val searchQuery = savedStateHandle.get<String?>("searchQuery")
        return CarouselScreenNavArgs(
            displayStrategy = displayStrategy,
            searchQuery = searchQuery,
            isCachingEnabled = isCachingEnabled,
            isOnboarding = isOnboarding
        )
    }

    /**
     * Returns null when fetchStats finds no category. The last value is true if any motion in the
     * current state was viewed; outside DisplayContent the list is empty, so it is false.
     */
    private suspend fun getCategoryAnalyticsProperty(motion: ClipIds): CategoryAnalyticProperty? {
        val category = collectionRepository.fetchStats(motion.collectionId) ?: return null
        val motions = (uiState.value as? DisplayContent)?.motions ?: emptyList()
        return CategoryAnalyticProperty(
            category.id,
            category.title,
            category.isPro,
            motions.any { it.viewed }
        )
    }

    /**
     * Recent photos are fetched first and handed to the collector along with the gallery flow. The
     * feature flag chooses the search source or the device gallery. A failure in any step is
     * logged and reported and leaves the state unchanged.
     */
    private suspend fun loadGalleryImages() {
        runCatching {
            val recentPhotos = photoSource.fetchRecentlyUsed()
                .map { photoMapper.toGalleryItem(it, EntryPoint.RECENT_PHOTOS) }
            val galleryPhotos =
                if (featureFlags.isFaceGalleryEnabled) {
                    motionSearchSource.search()
                } else {
                    photoSource.fetchGallery()
                }
            galleryPhotos.collect(ListCollector(recentPhotos, this@CarouselViewModel))
        }.onFailure {
            ErrorReporter.log(it, "can't fetch photos")
            analytics.report(it)
        }
    }

    /**
     * Returns null outside DisplayContent or when no motion's id equals focusedMotionId.
     */
    internal fun findFocusedMotion(): ClipIds? {
        val displayContent = uiState.value as? DisplayContent ?: return null
        return displayContent.motions.firstOrNull { it.id == displayContent.focusedMotionId }
    }

    /**
     * Does nothing in single-select mode; in multi-select, first throws if no slot is selected.
     */
    private fun syncSelectedCollageItem() {
        val displayContent = uiState.value as? DisplayContent ?: return
        val mode = displayContent.mode as? MultiSelect ?: return
        val selectedItem = mode.collageItems.first { it.isSelected }
        reduce { displayContent.copy(selectedCollageItem = selectedItem) }
    }

    /**
     * The playing check uses the passed motion's flag, not the current state, and toggleIsPlaying
     * runs in its own coroutine. A failed removeClip is logged with both ids and reported, and the
     * focus change stays.
     */
    private suspend fun onMotionFocused(motion: ClipIds) {
        reduce(SetContentIdState(motion))
        if (!motion.isPlaying) toggleIsPlaying(motion)
        if (motion.viewed) {
            runCatching { collectionRepository.removeClip(motion) }.onFailure {
                ErrorReporter.log(
                    it,
                    "can't mark as seen motionId: ${motion.id}, collectionId: ${motion.collectionId}"
                )
                analytics.report(it)
            }
        }
    }

    /**
     * Each handled permission writes its result to analytics and to a local property before
     * acting.
     */
    private suspend fun onPermissionResult(permission: Permission, isGranted: Boolean) {
        when (permission) {
            Permission.Storage -> {
                analytics.setGranted(isGranted)
                analytics.analyticsHub.run {
                    // The value is the first argument and the property name the second.
                    localSinks.setProperty(if (isGranted) "granted" else "not_granted", "gallery_permission")
                }
                if (isGranted) {
                    loadGalleryImages()
                }
            }

            Permission.Camera -> {
                analytics.setCameraGranted(isGranted)
                analytics.analyticsHub.run {
                    localSinks.setProperty(if (isGranted) "granted" else "not_granted", "camera_permission")
                }
                if (isGranted) {
                    postSideEffect { CarouselEffect.OpenCamera }
                }
            }

            else -> Unit
        }
        // Any denial shows a message: the camera text for Camera, the storage text for every other
        // permission.
        if (!isGranted) postSideEffect { CarouselEffect.ShowMessage(if (permission == Permission.Camera) PermissionMessages.pleaseEnableCameraMessage else PermissionMessages.pleaseEnableStorageMessage) }
    }

    /**
     * Short-circuits, so ShouldShowPaywallCheck (a PRO collection or motion while unsubscribed) runs
     * only when the paywall is enabled.
     */
    internal suspend fun shouldShowPaywall(displayStrategy: DisplayStrategy, motion: ClipIds): Boolean =
        coroutineScope {
            // Runs inside coroutineScope, so a failure in the check cancels only this scope's work
            // and is thrown to the caller.
            displayStrategy.isPaywallEnabled && ShouldShowPaywallCheck(this@CarouselViewModel, displayStrategy, motion)()
        }

    /**
     * The paywall is checked before permission, so an unsubscribed user sees the paywall even with
     * the camera allowed.
     */
    private suspend fun onTakePhotoClick(isPermissionGranted: Boolean) {
        val motion = findFocusedMotion() ?: return
        sendUiEvent(CarouselAction.CameraClicked(motion))
        val displayStrategy = getArguments().displayStrategy
        when {
            shouldShowPaywall(displayStrategy, motion) -> postSideEffect { CarouselEffect.DisplayPaywall() }

            isPermissionGranted -> postSideEffect { CarouselEffect.OpenCamera }

            else -> {
                // Without permission, analytics.cancel runs before LaunchCamera is posted.
                analytics.cancel()
                postSideEffect { CarouselEffect.LaunchCamera }
            }
        }
    }

    /**
     * Needs both a motion and at least one uri; otherwise it reports an exception naming the
     * motion and posts nothing.
     */
    private suspend fun openImageProcessingScreen(motion: ClipIds?, photos: List<Uri>?) {
        if (motion == null || photos.isNullOrEmpty()) {
            val message = "can't open animate motion or selected photo is null. Motion: $motion"
            analytics.report(Exception(message))
            return
        }
        // saveClip finishes before the navigation effect is posted.
        collectionRepository.saveClip(motion)
        postSideEffect(ContentStateFactory(motion, photos, this))
    }

    /**
     * Follows the same path as onMotionFocused, but records the motion through SetCategoryIdState.
     */
    private suspend fun preSelectMotion(motion: ClipIds) {
        reduce(SetCategoryIdState(motion))
        if (!motion.isPlaying) toggleIsPlaying(motion)
        if (motion.viewed) {
            runCatching { collectionRepository.removeClip(motion) }
                .onFailure {
                    ErrorReporter.log(
                        it,
                        "can't mark as seen motionId: ${motion.id}, collectionId: ${motion.collectionId}"
                    )
                    analytics.report(it)
                }
        }
    }

    /**
     * Done re-runs the focus path for the motion whose id equals contentId; a missing state, id or
     * motion makes it a no-op.
     */
    private suspend fun selectCurrentMotion() {
        val displayContent = uiState.value as? DisplayContent ?: return
        val contentId = displayContent.contentId ?: return
        val motion = displayContent.motions.find { it.id == contentId } ?: return
        onMotionFocused(motion)
    }

    /**
     * Only in-app gallery and recent photos are checked against the paywall. Camera and
     * native-gallery photos go straight to processing.
     */
    private suspend fun singlePhotoSelect(
        photo: GalleryItemUiModel,
        source: EntryPoint,
    ) {
        val displayContent = uiState.value as? DisplayContent ?: return
        val motion = findFocusedMotion() ?: return
        displayContent.mode.selectedUris()
        if (source == EntryPoint.PHOTOS || source == EntryPoint.RECENT_PHOTOS) {
            val displayStrategy = getArguments().displayStrategy
            if (shouldShowPaywall(displayStrategy, motion)) {
                // The photo is kept in selectedPhotos so SubscriptionScreenClose can open
                // processing with it after a purchase.
                val photos = listOf(photo.uri)
                reduce { displayContent.copy(selectedPhotos = photos) }
                postSideEffect { CarouselEffect.DisplayPaywall() }
                return
            }
        }
        // A failed save is only logged; processing still opens with the photo.
        photoSource.save(photo.uri, source)
            .onSuccess { updateRecentlyUsedPhotos() }
            .onFailure { ErrorReporter.log(it, "can't save to recently used photos") }
        openImageProcessingScreen(
            motion = motion,
            photos = listOf(photo.uri)
        )
    }

    /**
     * Flips between single- and multi-select. The new mode, with an empty selection, goes to
     * ClearSelectionState.
     */
    private suspend fun toggleGalleryMode() {
        val displayContent = uiState.value as? DisplayContent ?: return
        val motion = findFocusedMotion()
        val mode = when (displayContent.mode) {
            is SingleSelect -> MultiSelect()
            is MultiSelect -> SingleSelect()
        }
        val motionProperty = motion?.let { MotionAnalyticProperty(it) }
        // Suspends on fetchStats; without a focused motion, both properties and their analytics
        // values are null.
        val categoryProperty = motion?.let { getCategoryAnalyticsProperty(it) }
        val searchQuery = getArguments().searchQuery
        val isCollage = mode is MultiSelect
        val info = analytics.info
        // The event describes the new mode through collage_state, and content_source comes from
        // the column value set at init.
        analytics.analyticsHub.allSinks.trackEvent(
            "collage_toggle_tap",
            mapOf(
                "session_id" to info.sessionId,
                "content_type" to "animation",
                "content_source" to ContentSourceNames.of(info.columns),
                "user_content_source" to info.userContentSource?.value,
                "content_id" to motionProperty?.id,
                "content_title" to motionProperty?.title,
                "content_hash" to motionProperty?.videoId,
                "content_category_id" to categoryProperty?.id,
                "content_category_title" to categoryProperty?.title,
                "content_search_query" to searchQuery,
                "content_labels" to CarouselAnalytics.contentLabels(motionProperty, categoryProperty),
                "reface_type" to "general",
                "collage_state" to CarouselAnalytics.collageState(isCollage),
            )
        )
        reduce(ClearSelectionState(displayContent, mode))
    }

    /**
     * Returns at once; the analytics call runs later in viewModelScope, so callers do not wait for
     * it.
     */
    internal fun sendUiEvent(action: CarouselAction) {
        viewModelScope.launch { trackAnalyticEvent(action) }
    }
}
