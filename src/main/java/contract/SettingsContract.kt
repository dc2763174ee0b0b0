package contract

import settingsmodel.SettingsAction

/** What the settings screen tells its view model. */
interface SettingsUiEvent {
    data class SubscriptionResultReceived(val isSubscribed: Boolean) : SettingsUiEvent
    data class ReviewSubmitted(val rating: Int, val comment: String) : SettingsUiEvent
    data class Error(val throwable: Throwable) : SettingsUiEvent
    data object EraseData : SettingsUiEvent
    data object SubscribeClicked : SettingsUiEvent
    data class ActionClicked(val action: SettingsAction) : SettingsUiEvent
}

/** One-shot effects the settings screen carries out. */
sealed interface SettingsViewEvent {
    /** Asks the user to confirm erasing their data. */
    data object ShowLoading : SettingsViewEvent
    data class SendEmail(val address: String) : SettingsViewEvent
    data class CopyAccountId(val id: String) : SettingsViewEvent
    data object OpenStorePage : SettingsViewEvent
    data object ShowReview : SettingsViewEvent
    data object ShowReviewSuccess : SettingsViewEvent
    data object OpenSubscription : SettingsViewEvent
    data class OpenUrl(val url: String) : SettingsViewEvent
    data object ShowError : SettingsViewEvent
    data object CantOpenUrl : SettingsViewEvent
}

/** A tap on the subscription card, subscribed or not. */
sealed interface SubscriptionClickEvent {
    data class Subscribed(val date: String) : SubscriptionClickEvent
    data object Unsubscribed : SubscriptionClickEvent
}

/** The settings state, under the name the settings list reads it by. */
typealias SettingsUiState = settingsmodel.SettingsState
