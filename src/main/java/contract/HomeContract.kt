package contract

import android.net.Uri
import androidx.activity.result.ActivityResult
import app.update.manager.UpdateStatus
import clip.ClipInfo
import clipdata.ContentSourceInfo
import kotlinx.coroutines.flow.Flow
import ui.BannerItem

/** What the home screen shows: the session, then the banners and the catalogue's collections. */
sealed interface HomeState {
    val sessionId: String

    data class Loaded(override val sessionId: String, val isSubscribed: Boolean) : HomeState

    data class Ready(override val sessionId: String, val isSubscribed: Boolean) : HomeState

    data class Content(
        override val sessionId: String,
        val banners: List<BannerItem>,
        val collections: Flow<List<ContentSourceInfo>>,
        val selectedClip: ClipInfo.ClipIds? = null,
    ) : HomeState

    /** The top bar's title: the selected motion's, else none (the logo shows). */
    fun title(): String? = (this as? Content)?.selectedClip?.title
}

/** What the home screen and the app tell the home view model. */
sealed interface HomeEvent {
    object EnterScreen : HomeEvent
    object Reload : HomeEvent
    object CheckSubscription : HomeEvent
    data class OpenBanner(val banner: BannerItem) : HomeEvent
    data class BannerTap(val url: String?, val title: String, val actionTitle: String) : HomeEvent
    data class ClipSelected(val clip: ClipInfo.ClipIds) : HomeEvent
    object ShowAll : HomeEvent
    object Dismiss : HomeEvent
    object ViewRendered : HomeEvent
    data class Tab(val index: Int) : HomeEvent
    data class VoiceOverTap(val type: String) : HomeEvent
    data class Filter(val filter: ContentSourceInfo) : HomeEvent
    object CheckUpdate : HomeEvent
    data class UpdateRestart(val starter: UpdateStatus.UpdateStarter) : HomeEvent
    data class DeepLink(val uri: Uri?) : HomeEvent
    data class ToggleFavourite(val clip: ClipInfo.ClipIds) : HomeEvent
    data class SubmitReview(val rating: Int, val comment: String) : HomeEvent
    /** The outcome of the update flow the update launcher started. */
    data class ActivityResultReceived(val result: ActivityResult) : HomeEvent
}

/** One-shot actions of the home screen. */
sealed interface HomeEffect {
    data class ShowOnboarding(val displayOnboarding: Boolean = true) : HomeEffect
    data class OpenBanner(val banner: BannerItem) : HomeEffect
    object Dismissed : HomeEffect
    object ShowTabs : HomeEffect
    object HideTabs : HomeEffect
    data class VoiceOver(val sessionId: String) : HomeEffect
    data class ShowUpdate(val status: UpdateStatus) : HomeEffect
    object ShowRateApp : HomeEffect
    object ShowReviewSuccess : HomeEffect
    /** The app's page in the store. */
    object OpenExternal : HomeEffect
}
