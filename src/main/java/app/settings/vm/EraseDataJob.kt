/*
 * Erases the app's data through the view model's eraser, then dispatches DataErased on success; on
 * failure it logs and reports the error, dispatches EraseFailed and returns without rethrowing.
 */
package app.settings.vm

import logging.Logger
import revive.app.feature.settings.ui.vm.SettingsViewModel
import settingsmodel.SettingsEvent

class EraseDataJob(
    private val viewModel: SettingsViewModel,
) {

    suspend fun run() {
        viewModel.eraser.erase()
            .onSuccess {
                viewModel.dispatch { SettingsEvent.DataErased }
            }
            .onFailure { t ->
                Logger.error(t, "can't erase data")
                viewModel.errors.report(t)
                viewModel.dispatch { SettingsEvent.EraseFailed }
            }
    }
}
