/*
 * Receives update statuses from a flow and turns each into a home-screen state on the view model,
 * logging every case. The required, downloaded and optional branches each wrap the received status
 * in their own state object. The required and optional branches also mark the update as visible in
 * analytics. Not-available and error-code statuses are only logged, and the current state stays as
 * it is.
 */
package app.home.mainlayout

import logging.Logger
import app.update.manager.UpdateStatus
import kotlinx.coroutines.flow.FlowCollector
import revive.app.feature.home.presentation.HomeViewModel

internal class UpdateStatusCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<UpdateStatus> {

    override suspend fun emit(value: UpdateStatus) {
        when (value) {
            is UpdateStatus.NotAvailable -> Logger.d(
                throwable = value.error,
                message = "UpdateStatus.NotAvailable"
            )

            is UpdateStatus.FlexibleUpdateListener -> {
                Logger.e("UpdateStatus.Required")
                viewModel.analytics.setUpdateVisible(visible = true)
                viewModel.setState(RequiredUpdateState(value))
            }

            is UpdateStatus.UpdateStarter -> {
                Logger.e("UpdateStatus.Downloaded")
                viewModel.setState(DownloadedUpdateState(value))
            }

            is UpdateStatus.ImmediateUpdateListener -> {
                Logger.e("UpdateStatus.Optional")
                viewModel.setState(OptionalUpdateState(value))
                viewModel.analytics.setUpdateVisible(visible = true)
            }

            is UpdateStatus.ErrorCodeHolder -> Logger.e("UpdateStatus.InProgress: ${value.errorCode}")
        }
    }
}
