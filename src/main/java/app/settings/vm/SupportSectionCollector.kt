/*
 * Builds the settings screen's item list into the view model's state: a support section and an
 * about section, each a fixed list of actions with their title strings. The current subscription
 * is carried over, or NotSubscribed while still loading, and the title is read again.
 */
package app.settings.vm

import logging.Logger
import revive.app.R
import revive.app.feature.settings.ui.vm.SettingsViewModel
import settingsdata.SettingsItem
import settingsdata.SettingsSection
import settingsmodel.SettingsAction
import settingsmodel.SettingsState
import settingsmodel.SubscriptionState

class SupportSectionCollector(
    private val viewModel: SettingsViewModel,
) {

    suspend fun run() {
        // The items are replaced whole while the subscription is kept, the mirror of
        // SubscriptionStateCollector, so whichever of the two runs second keeps what the other
        // set.
        viewModel.setState {
            // While Loading there is no subscription in the state yet, so NotSubscribed is the
            // default here.
            val subscriptionState = when (it) {
                is SettingsState.Loading -> SubscriptionState.NotSubscribed
                is SettingsState.Loaded -> it.subscription
            }
            Logger.info("subscriptionState: $subscriptionState")
            SettingsState.Loaded(
                subscription = subscriptionState,
                items = listOf(
                    SettingsSection(
                        headerId = R.string.support,
                        items = listOf(
                            SettingsItem(
                                action = SettingsAction.ContactSupport(),
                                titleId = R.string.settings_contact_support,
                            ),
                            SettingsItem(
                                action = SettingsAction.CopyAccountId,
                                titleId = R.string.settings_copy_account_id,
                            ),
                            SettingsItem(
                                action = SettingsAction.RateApp,
                                titleId = R.string.settings_rate_the_app,
                            ),
                            SettingsItem(
                                action = SettingsAction.DeleteData,
                                titleId = R.string.settings_delete_data,
                            ),
                        )
                    ),
                    SettingsSection(
                        headerId = R.string.settings_about_screen_title,
                        items = listOf(
                            SettingsItem(
                                action = SettingsAction.TermsOfUse(),
                                titleId = R.string.terms_of_use,
                            ),
                            SettingsItem(
                                action = SettingsAction.PrivacyPolicy(),
                                titleId = R.string.privacy_policy,
                            ),
                            SettingsItem(
                                action = SettingsAction.AppVersion,
                                titleId = R.string.settings_app_version,
                                subtitle = "1.0.34"
                            )
                        )
                    )
                ),
                title = viewModel.resources.title()
            )
        }
    }
}
