/*
 * Lists every event the home screen can receive, from retries and navigation to reviews, clip card
 * actions, content banners, in-app update steps and the activity result returned by an update
 * flow.
 */
package app.subscription.contract

import android.net.Uri
import androidx.activity.result.ActivityResult
import clip.ClipInfo.ClipIds
import app.update.manager.UpdateStatus.UpdateStarter
import mvi.PopularEvent

sealed interface HomeIntent : PopularEvent {

    object RetryLoad : HomeIntent

    object CloseScreen : HomeIntent
    object ShowHelp : HomeIntent
    object ShowSettings : HomeIntent

    /* Review */
    data class SubmitReview(val rate: Int, val review: String?) : HomeIntent

    /* Card motion's events */
    data class PlayClicked(val motion: ClipIds) : HomeIntent
    data class ToggleFavourite(val motion: ClipIds) : HomeIntent

    object OpenStore : HomeIntent
    object NavigateToHome : HomeIntent

    object CloseUpdate : HomeIntent
    data class ContentBannerClicked(val deeplinkUri: Uri?) : HomeIntent
    data class SubscribeOnNewContent(val title: String, val buttonText: String, val imageUrl: String?) : HomeIntent
    data class CompleteUpdate(val request: UpdateStarter) : HomeIntent


    /**
     * Quarolia entry points share one contract, so a single handler can read the type string from
     * whichever button was pressed.
     */
    sealed interface QuaroliaButtonType : HomeIntent {

        val type: String
        /**
         * Each subtype supplies its own default type string, so Main() carries "banner_main"
         * unless the caller passes another value.
         */
        data class Main(override val type: String = "banner_main") : QuaroliaButtonType
        data class Feed(override val type: String = "banner_feed") : QuaroliaButtonType
        data class QuaroliaButton(override val type: String = "voiceover_button") : QuaroliaButtonType
    }

    /* Update result */
    data class OnUpdateResultReceived(val activityResult: ActivityResult) : HomeIntent
}
