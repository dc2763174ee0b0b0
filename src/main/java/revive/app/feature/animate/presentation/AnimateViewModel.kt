/*
 * Runs the animate screen as a state store that starts in Initial. Each UI event reaching
 * handleEvent does one of three things: it launches a job coroutine in viewModelScope, it swaps
 * the current view state through a reducer, or it emits an AnimateAction through onAction.
 * Navigation arguments are read again from SavedStateHandle on every navArgs() call. The motion is
 * resolved once by getMotion() and reused for analytics and saves. A navigation event on a Result
 * screen can be held back by an exit popup, and the popup's answer replays the held event with
 * skipExitPopup set so it is not intercepted a second time.
 */
package revive.app.feature.animate.presentation

import ads.AdsConfig
import analytics.ErrorReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import billing.SubscriptionChecker
import cache.MemoryCache
import clip.model.SavedClip
import app.clips.data.ClipsRepository
import app.motion.AnimatedContent
import contract.AnimateAction
import contract.AnimateEvent
import contract.AnimateViewState
import contract.ExitPopupEvent
import contract.NavigationEvent
import contract.SheetEvent
import deeplink.DeeplinkManager
import domain.AnimateInteractor
import effect.Effect as EffectType
import mvi.UiEvent
import animate.jobs.AnimateCoroutine
import handlers.AppAbsentAction
import handlers.BackAction
import handlers.CancelProcessingAction
import handlers.ClipSavedAction
import handlers.ContentSharedAction
import animate.jobs.DeleteClipCoroutine
import animate.jobs.DoneEventCoroutine
import animate.jobs.LogDotsTapCoroutine
import handlers.MarkSharedReducer
import handlers.ReplaceStateReducer
import handlers.SaveFailedAction
import animate.jobs.ShareContentCoroutine
import handlers.ShareFailedAction
import handlers.StartCoroutine
import animate.jobs.ToggleMuteCoroutine
import animate.jobs.TryAnotherPhotoCoroutine
import interactor.AnimateInteractorImpl
import analytics.AnalyticsHub
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import clip.ClipInfo
import store.StateStore
import app.scene.AnimateScreenArguments
import app.scene.AnimateScreenNavArgs
import app.scene.CircularAnimateArguments
import preferences.AppPreferences
import app.domain.result.ProcessingResult
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import app.data.source.SelectionRepository as RecentlyViewedMotionRepository
import revive.app.feature.core.data.model.error.ReviveError
import revive.app.share.exception.AppAbsentException
import revive.app.share.exception.SaveResultException
import routes.Screen
import app.search.repository.SearchRepository
import shareaction.AppShareAction
import shareaction.SaveShareAction
import shareaction.ShareAction
import sharing.ResultSharer
import app.prefs.PrefsStore
import tracking.ContentSources
import analytics.logAnimateClick
import analytics.logAnimateFailed
import analytics.logBackFromResult
import analytics.logOnboardingFinished
import analytics.logProcessingFinished
import analytics.logSelriVikTap
import analytics.logShareError
import app.scene.motionId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Many dependencies are public vals, so anything holding this instance can reach them, including
 * the job coroutines that are handed this.
 */
@HiltViewModel
class AnimateViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    animateInteractor: AnimateInteractorImpl,
    val savedClipsRepository: SearchRepository,
    private val resultSharer: ResultSharer,
    val simpleDataSource: PrefsStore,
    adsConfig: AdsConfig,
    val analytics: ErrorReporter,
    private val appPreferences: AppPreferences,
    val billingRepository: SubscriptionChecker,
    val collectionRepository: ClipsRepository,
    val recentlyViewedMotionRepository: RecentlyViewedMotionRepository,
    val processingResultsCache: MemoryCache<String, ProcessingResult>,
    val deeplinkManager: DeeplinkManager,
) : StateStore<AnimateViewState, UiEvent, AnimateAction>(AnimateViewState.Initial) {

    /**
     * The constructor takes the concrete implementation, but the field is typed as the
     * AnimateInteractor interface, so users of this field see only that interface.
     */
    val animateInteractor: AnimateInteractor = animateInteractor

    private val adsConfig: AdsConfig = adsConfig

    // Motion loaded once by getMotion()
    private var cachedMotion: ClipInfo.ClipIds? = null

    /**
     * Holds the job from the most recent Animate event, so that Back during Processing can cancel
     * it.
     */
    private var animateJob: Job? = null

    init {
        // Starts the startup coroutine once, when the ViewModel is created.
        viewModelScope.launch(block = StartCoroutine(this, null))
    }

    /**
     * The category lookup may return null, and then the category property is passed as null rather
     * than built.
     */
    suspend fun logAnimateClick(imagesFound: Int, imagesSelected: Int, eyesForced: Boolean) {
        val category = collectionRepository.getCategory(navArgs().categoryId)
        val motion = getMotion()
        analytics.logAnimateClick(
            MotionAnalyticProperty(motion),
            if (category != null) CategoryAnalyticProperty(category, false) else null,
            imagesFound,
            imagesSelected,
            navArgs().searchQuery,
            ErrorReporter.RefaceType.GENERAL,
            eyesForced,
        )
    }

    /**
     * Logs two events for one failure. The first takes the motion passed in, and its duration is
     * now minus startTime, so a startTime 1500 ms ago logs 1500. The second takes the motion
     * returned by getMotion().
     */
    suspend fun logAnimateError(
        motion: ClipInfo.ClipIds,
        entitlementStatus: String,
        error: ReviveError,
        processedImages: Int,
        selectedImages: Int,
        eyesForced: Boolean,
        startTime: Long,
    ) {
        val category = collectionRepository.getCategory(navArgs().categoryId)
        analytics.logProcessingFinished(
            System.currentTimeMillis() - startTime,
            "animation",
            MotionAnalyticProperty(motion),
            if (category != null) CategoryAnalyticProperty(category, false) else null,
            processedImages,
            selectedImages,
            navArgs().searchQuery,
            ErrorReporter.RefaceType.GENERAL,
            entitlementStatus,
            eyesForced,
            error,
        )
        // getMotion() rethrows fetch failures, so this call can end the method after the first
        // event is logged and before the second.
        val currentMotion = getMotion()
        analytics.logAnimateFailed(
            MotionAnalyticProperty(currentMotion),
            if (category != null) CategoryAnalyticProperty(category, false) else null,
            processedImages,
            selectedImages,
            entitlementStatus,
            error,
            navArgs().searchQuery,
            ErrorReporter.RefaceType.GENERAL,
        )
    }

    /**
     * runCatching turns any exception thrown by share into a failed result instead of letting it
     * escape this method.
     */
    suspend fun shareContent(action: ShareAction, content: AnimatedContent, motion: ClipInfo.ClipIds) {
        val result = runCatching { resultSharer.share(action, content.file, motion) }
        if (result.isSuccess) {
            // A save action also stores the clip before ClipSavedAction is sent. An app share
            // sends ContentSharedAction. Any other ShareAction type sends no action but is still
            // marked shared.
            if (action is SaveShareAction) {
                saveClip(content)
                sendAction(ClipSavedAction)
            } else if (action is AppShareAction) {
                sendAction(ContentSharedAction)
            }
            // The shared mark is applied only when the screen is in Result; in any other state a
            // successful share leaves the state as it is.
            val resultState = state.value as? AnimateViewState.Result
            if (resultState != null) {
                setState(MarkSharedReducer(resultState))
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Each failure sends exactly one action, chosen by exception type, and is then logged
            // whatever its type.
            when (error) {
                is AppAbsentException -> sendAction(AppAbsentAction(error))
                is SaveResultException -> sendAction(SaveFailedAction)
                else -> sendAction(ShareFailedAction)
            }
            analytics.logShareError(error)
        }
    }

    // An ad is due once the configured number of successful animations is reached, then every interval
    suspend fun shouldShowAd(): Boolean {
        // Premium users never get ads, whatever the counts are.
        if (billingRepository.isPremium()) return false
        val count = simpleDataSource.getLong("successful_animate_count", 0L)
        val firstAdAfter = adsConfig.freeCount
        // A free count of -1 switches ads off.
        if (firstAdAfter == -1L) return false
        if (count < firstAdAfter) return false
        val interval = adsConfig.frequency
        // A frequency of -1 also switches ads off, even after the free count is reached.
        if (interval == -1L) return false
        // With freeCount 3 and frequency 2, counts 3, 5 and 7 return true, counts 4 and 6 return
        // false, and counts 0 to 2 were already rejected above.
        return (count - firstAdAfter) % interval == 0L
    }

    override suspend fun handleEvent(event: UiEvent) {
        // Every event reaching here must be an AnimateEvent, or this cast throws
        // ClassCastException. That includes the NavigationEvent, ExitPopupEvent and SheetEvent
        // branches below.
        val animateEvent = event as AnimateEvent
        when (animateEvent) {
            is AnimateEvent.Animate -> {
                // The new job replaces the stored reference, so only the latest animation can be
                // cancelled by Back.
                animateJob = viewModelScope.launch(
                    block = AnimateCoroutine(this, animateEvent.processingResult, animateEvent.effect, null),
                )
            }

            is AnimateEvent.ToggleMute -> {
                val content = animateEvent.content
                // The new value is the inverse of the flag carried by the event's content, not of
                // the flag in the current state.
                val muted = !content.isMuted
                viewModelScope.launch(block = ToggleMuteCoroutine(null, this, muted))
                // The mute coroutine is already launched at this point. If the state is neither
                // Result nor Preview, the return below leaves the view state unchanged.
                val resultState = state.value as? AnimateViewState.Result
                val newState = if (resultState != null) {
                    resultState.copy(content = content.copy(isMuted = muted))
                } else {
                    val previewState = state.value as? AnimateViewState.Preview ?: return
                    previewState.copy(content = content.copy(isMuted = muted))
                }
                setState(ReplaceStateReducer(newState))
            }

            is AnimateEvent.Share -> {
                viewModelScope.launch(block = ShareContentCoroutine(this, animateEvent.content, animateEvent.action, null))
            }

            is AnimateEvent.PurchaseResult -> {
                // A purchase re-runs the animation only when it succeeded and the screen shows a
                // result. The source "zombify" picks the HALLOWEEN effect; any other source picks
                // UNSPECIFIED.
                if (animateEvent.isSuccess) {
                    val resultState = state.value as? AnimateViewState.Result
                    if (resultState != null) {
                        val effect = if (animateEvent.source == "zombify") EffectType.HALLOWEEN else EffectType.UNSPECIFIED
                        // sendEvent calls handleEvent directly, so this reaches the Animate branch
                        // and launches a new animation job.
                        sendEvent(AnimateEvent.Animate(effect, resultState.content.processingResult))
                    }
                }
            }

            is AnimateEvent.CloseClick -> onAction { AnimateAction.Close }

            is NavigationEvent -> handleNavigationEvent(animateEvent, false)

            is AnimateEvent.TryAnotherPhoto -> {
                viewModelScope.launch(block = TryAnotherPhotoCoroutine(this, null))
            }

            is AnimateEvent.DeleteClip -> {
                viewModelScope.launch(block = DeleteClipCoroutine(this, animateEvent.content, null))
            }

            is AnimateEvent.DotsTap -> {
                viewModelScope.launch(block = LogDotsTapCoroutine(this, null))
            }

            is ExitPopupEvent -> handleExitPopupEvent(animateEvent)

            AnimateEvent.GetSelriVik -> handleGetSelriVik()

            AnimateEvent.Zombify -> handleZombify()

            is SheetEvent, is AnimateEvent.OptionSelected, AnimateEvent.SaveTapped, AnimateEvent.ShareTapped,
            AnimateEvent.CopyLinkTapped, AnimateEvent.RetryTapped, AnimateEvent.AnimateAgainTapped -> handleScreenEvent(animateEvent, resultSharer)

            else -> Unit
        }
    }

    /**
     * The premium status is read before the onboarding flag is written, and RateAppAction later
     * uses it to choose between closing the screen and opening the paywall.
     */
    suspend fun finishOnboarding() {
        val isPremium = billingRepository.isPremium()
        appPreferences.store.putBoolean("is_onboarding_finished", true)
        sendAction(RateAppAction(isPremium, this))
    }

    /**
     * Reads SavedStateHandle on each call. arguments and isOnboarding are required and throw
     * RuntimeException when absent, and isOnboarding also throws if it is stored as a non-Boolean.
     * searchQuery may be null.
     */
    fun navArgs(): AnimateScreenNavArgs {
        val arguments = savedStateHandle.get<AnimateScreenArguments>("arguments")
            ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!")
        val searchQuery = savedStateHandle.get<String>("searchQuery")
        val isOnboarding = savedStateHandle.get<Any>("isOnboarding") as? Boolean
            ?: throw RuntimeException("'isOnboarding' argument is not mandatory and not nullable but was not present!")
        return AnimateScreenNavArgs(arguments, searchQuery, isOnboarding)
    }

    /**
     * Resolves the motion in three steps: the in-memory cache, then the repository lookup by
     * motion id and category, then a remote fetch whose result is saved and cached. A failed
     * lookup yields null and falls through to the fetch. A failed fetch is logged and rethrown to
     * the caller.
     */
    suspend fun getMotion(): ClipInfo.ClipIds {
        cachedMotion?.let { return it }
        val storedMotion = collectionRepository.getMotion(navArgs().arguments.motionId, navArgs().categoryId).getOrNull()
        if (storedMotion != null) {
            cachedMotion = storedMotion
            return storedMotion
        }
        val fetchResult = collectionRepository.fetchMotion(null, navArgs().arguments.motionId)
        val error = fetchResult.exceptionOrNull()
        if (error != null) {
            Logger.error(error, "can't fetch motion with id: ${navArgs().arguments.motionId}")
            throw error
        }
        val fetchedMotion = fetchResult.getOrThrow()
        // The fetched motion is saved before it is cached, so a later ViewModel's repository
        // lookup can find it without fetching.
        collectionRepository.saveMotion(fetchedMotion)
        cachedMotion = fetchedMotion
        return fetchedMotion
    }

    /**
     * The category here comes from the motion's own categoryId, not from the navigation arguments.
     */
    suspend fun handleBackFromResult(wasPremium: Boolean) {
        val motion = getMotion()
        val category = collectionRepository.getCategory(motion.categoryId)
        analytics.logBackFromResult(
            navArgs().searchQuery,
            ErrorReporter.RefaceType.GENERAL,
            if (category != null) CategoryAnalyticProperty(category, false) else null,
            MotionAnalyticProperty(motion),
            wasPremium,
        )
        // With onboarding finished, the rate-app predicate is set only if the dialog was never
        // shown, and the screen navigates back. Otherwise onboarding is finished first.
        if (appPreferences.store.getBoolean("is_onboarding_finished", false)) {
            if (!appPreferences.store.getBoolean("rate_app_dialog_shown", false)) {
                appPreferences.store.putBoolean("rate_app_dialog_predicate", true)
            }
            sendAction(NavigateBackAction)
            return
        }
        finishOnboarding()
    }

    /**
     * The exit popup intercepts the event only when all of these hold: skipExitPopup is false,
     * onboarding is finished, the state is Result, and the popup has not been shown yet. The
     * reducer stores the event so it can be replayed later.
     */
    suspend fun handleNavigationEvent(event: NavigationEvent, skipExitPopup: Boolean) {
        val onboardingFinished = appPreferences.store.getBoolean("is_onboarding_finished", false)
        val resultState = state.value as? AnimateViewState.Result
        val canShowExitPopup = resultState != null && !resultState.isExitPopupShown
        if (!skipExitPopup && onboardingFinished && canShowExitPopup) {
            setState(ShowExitPopupReducer(state.value as AnimateViewState.Result, event))
            return
        }
        // Events that are neither Done nor Back do nothing once they pass the popup check.
        if (event is NavigationEvent.Done) {
            viewModelScope.launch(block = DoneEventCoroutine(this, null))
        } else if (event is NavigationEvent.Back) {
            when (val current = state.value) {
                is AnimateViewState.Processing -> {
                    // The job is cancelled before CancelProcessingAction is sent, so the animation
                    // is stopped before the cancel action goes out.
                    animateJob?.cancel()
                    sendAction(CancelProcessingAction)
                }

                is AnimateViewState.Result -> handleBackFromResult(current.wasPremium)

                is AnimateViewState.Preview, AnimateViewState.Initial -> sendAction(BackAction)

                else -> Unit
            }
        }
    }

    /**
     * Works only while a result is shown. Cancel just hides the popup. Any other answer goes on to
     * replay the pending navigation event, after saving first if the answer was SaveAndExit.
     */
    suspend fun handleExitPopupEvent(event: ExitPopupEvent) {
        val resultState = state.value as? AnimateViewState.Result ?: return
        if (event is ExitPopupEvent.Cancel) {
            setState(HideExitPopupReducer(resultState))
            return
        }
        val content = resultState.content
        if (event is ExitPopupEvent.SaveAndExit) {
            // join() suspends until the save coroutine finishes, so the pending navigation runs
            // only after the clip is saved or has failed.
            viewModelScope.launch(block = ShareContentCoroutine(this, content, SaveShareAction(), null)).join()
        }
        // If no navigation event was stored, nothing is replayed and the screen stays.
        val pendingEvent = resultState.pendingBackEvent ?: return
        // Passing true skips the popup check, so the replayed event navigates instead of opening
        // the popup again.
        handleNavigationEvent(pendingEvent, true)
    }

    suspend fun handleGetSelriVik() {
        val resultState = state.value as? AnimateViewState.Result ?: return
        val content = resultState.content
        val category = collectionRepository.getCategory(navArgs().categoryId)
        // The session's content source is set before getMotion() runs and before the tap is
        // logged.
        analytics.sessionInfo.contentSource = 7
        val motion = getMotion()
        val motionProperty = MotionAnalyticProperty(motion)
        val categoryProperty = if (category != null) CategoryAnalyticProperty(category, false) else null
        // The effect name is present only when the arguments are CircularAnimateArguments. For any
        // other arguments, or when the effect type is null, it is null.
        val effectName = (navArgs().arguments as? CircularAnimateArguments)?.effectType?.analyticsName()
        analytics.logSelriVikTap(
            resultState.resultIndex,
            content.facesUsed,
            navArgs().searchQuery,
            effectName,
            ErrorReporter.RefaceType.GENERAL,
            categoryProperty,
            motionProperty,
            resultState.wasPremium,
        )
        sendAction(OpenSelriVikAction(content))
    }

    suspend fun handleZombify() {
        val resultState = state.value as? AnimateViewState.Result ?: return
        val category = collectionRepository.getCategory(navArgs().categoryId)
        val content = resultState.content
        val motion = getMotion()
        val motionProperty = MotionAnalyticProperty(motion)
        val categoryProperty = if (category != null) CategoryAnalyticProperty(category, false) else null
        // facesFound counts every face detected in the processing result, while facesUsed comes
        // from the content.
        val facesFound = content.processingResult.faces.size
        val facesUsed = content.facesUsed
        val searchQuery = navArgs().searchQuery
        val isCollage = resultState.content.processingResult.isCollage
        val tracker = analytics.hub.tracker
        val sessionInfo = analytics.sessionInfo
        // Several values in this map can be null, such as the user content source, the category
        // fields and the search query, and they are passed to the tracker as null.
        tracker.logEvent(
            "content_effect_tap",
            mapOf(
                "session_id" to sessionInfo.sessionId,
                "content_type" to "animation",
                "content_source" to ContentSources.name(sessionInfo.contentSource),
                "user_content_source" to sessionInfo.userContentSource?.value,
                "effect_type" to "zombify",
                "faces_found" to facesFound,
                "faces_used" to facesUsed,
                "content_id" to motionProperty.id,
                "content_title" to motionProperty.title,
                "content_hash" to motionProperty.hash,
                "content_category_id" to categoryProperty?.id,
                "content_category_title" to categoryProperty?.title,
                "content_search_query" to searchQuery,
                "content_labels" to ErrorReporter.contentLabels(motionProperty, categoryProperty),
                "reface_type" to "general",
                "collage_state" to ErrorReporter.collageState(isCollage),
            ),
        )
        // After logging, a premium user gets the HALLOWEEN animation started right away; everyone
        // else is sent to the effect paywall.
        if (billingRepository.isPremium()) {
            sendEvent(AnimateEvent.Animate(EffectType.HALLOWEEN, resultState.content.processingResult))
        } else {
            sendAction(ZombifyPaywallAction)
        }
    }

    suspend fun saveClip(content: AnimatedContent) {
        val filePath = content.file.absolutePath
        val width = content.processingResult.width
        val height = content.processingResult.height
        val motion = getMotion()
        // The row is built with a null id, then the file path, height, width, motion and the
        // current time. If the save fails, savedClipId becomes null.
        savedClipId = savedClipsRepository.saveContent(SavedClip(null, filePath, height, width, motion, System.currentTimeMillis())).getOrNull()?.id
    }

    /** The saved row of the result shown, once it is saved; a delete removes it with the video. */
    var savedClipId: Long? = null

    /** The screen's name for [onEvent]. */
    fun onIntent(event: UiEvent) = onEvent(event)

    /**
     * Public pass-through to onAction for callers outside this class.
     */
    fun sendEffect(provider: () -> AnimateAction) = onAction(provider)

    /**
     * The provider's result is cast to AnimateAction when onAction invokes it, so any provider
     * passed here must return an AnimateAction.
     */
    private fun sendAction(provider: () -> Any) = onAction { provider() as AnimateAction }

    /**
     * Runs handleEvent in the caller's coroutine instead of going through onEvent.
     */
    private suspend fun sendEvent(event: UiEvent) = handleEvent(event)

    /**
     * Decides the action only when invoked. For a premium user it logs the end of onboarding and
     * closes the screen; otherwise it navigates to the paywall, created with true.
     */
    private class RateAppAction(
        private val isPremium: Boolean,
        private val model: AnimateViewModel,
    ) : () -> Any {

        override fun invoke(): Any =
            if (isPremium) {
                model.analytics.logOnboardingFinished(true, null)
                AnimateAction.Close
            } else {
                AnimateAction.Navigate(Screen.Paywall(true))
            }
    }

    private object ZombifyPaywallAction : () -> Any {

        /**
         * Opens the effect paywall, with no state captured.
         */
        override fun invoke(): Any = AnimateAction.Navigate(Screen.EffectPaywall)
    }
}
