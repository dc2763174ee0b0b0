package revive.app.feature.subscription.contract

import android.net.Uri
import revive.app.feature.subscription.item.SubscriptionItem

/** What the paywall screen asks of its view model. */
sealed interface BillingIntent {
    data object Initialize : BillingIntent
    data class SelectItem(val item: SubscriptionItem) : BillingIntent
    data object Retry : BillingIntent
    data class Purchase(val purchase: com.android.billingclient.api.Purchase) : BillingIntent
    data object CloseScreen : BillingIntent
    data object VideoWatched : BillingIntent
}

/** What the paywall shows: a spinner, the promo video, the plans on sale or an error. */
sealed interface BillingState {
    data object Idle : BillingState
    data object Loading : BillingState

    /** [isVisible]: the video was seen before, so it may be skipped with the close button. */
    data class Video(val isVisible: Boolean, val videoUri: Uri) : BillingState

    /** Null texts stand for the screen's defaults. */
    data class Success(
        val items: List<SubscriptionItem>,
        val title: String?,
        val subtitle: String?,
        val features: List<String>?,
        val isLifetime: Boolean,
    ) : BillingState

    data class Error(val retryable: Boolean) : BillingState {
        fun canRetry() = retryable
    }

    fun showsCloseButton(): Boolean = this !is Video || isVisible
}
