package settingsmodel

import contract.SettingsUiEvent
import settingsdata.SettingsSection

/** The subscription card: since when the user is subscribed, or not. */
sealed interface SubscriptionState {
    data class Subscribed(val date: String) : SubscriptionState
    data object NotSubscribed : SubscriptionState
}

sealed interface SettingsState {
    data object Loading : SettingsState
    data class Loaded(val subscription: SubscriptionState, val items: List<SettingsSection>, val title: String) : SettingsState
}

/** The settings view model's own events, the outcomes of its jobs. */
sealed interface SettingsEvent : SettingsUiEvent {
    data object ClearDialog : SettingsEvent
    data object DataErased : SettingsEvent
    data object EraseFailed : SettingsEvent
}

/** What a settings row does when tapped. */
sealed interface SettingsAction {
    data class ContactSupport(val address: String = "support@revive.example") : SettingsAction
    data object CopyAccountId : SettingsAction
    data object RateApp : SettingsAction
    data object DeleteData : SettingsAction
    data class TermsOfUse(val url: String = "https://revive.example/terms") : SettingsAction
    data class PrivacyPolicy(val url: String = "https://revive.example/privacy") : SettingsAction
    data object AppVersion : SettingsAction
}
