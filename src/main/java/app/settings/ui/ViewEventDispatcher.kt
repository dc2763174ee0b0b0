/*
 * Wraps the view model as a plain (SettingsUiEvent) -> Unit callback that forwards every event
 * unchanged.
 */
package app.settings.ui

import contract.SettingsUiEvent
import revive.app.feature.settings.ui.vm.SettingsViewModel

class ViewEventDispatcher(
    private val viewModel: SettingsViewModel
) : (SettingsUiEvent) -> Unit {
    override fun invoke(event: SettingsUiEvent) {
        viewModel.sendEvent(event)
    }
}
