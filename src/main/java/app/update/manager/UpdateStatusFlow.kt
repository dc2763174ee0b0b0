/*
 * Turns a flow of Play Core update results into a flow of UpdateStatus values. Collecting it
 * collects the upstream through an UpdateStatusCollector, which maps each result to exactly one
 * status and emits it downstream before taking the next, so order and count match the upstream. An
 * available update becomes a launcher object whose lambdas call InAppUpdateManager with a chosen
 * update type, or decline it. Nothing is cached; each collection runs its own upstream collection.
 */
package app.update.manager

import app.update.download.DownloadProgress
import app.update.download.DownloadedUpdate
import app.update.download.FlexibleUpdateLauncher
import app.update.download.ImmediateUpdateLauncher
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateStatusFlow(
    private val upstream: Flow<AppUpdateResult>,
    private val manager: InAppUpdateManager
): Flow<UpdateStatus> {

    override suspend fun collect(collector: FlowCollector<UpdateStatus>) {
        upstream.collect(
            UpdateStatusCollector(collector, manager)
        )
    }

    class UpdateStatusCollector(
        private val collector: FlowCollector<UpdateStatus>,
        private val manager: InAppUpdateManager
    ): FlowCollector<AppUpdateResult> {
        override suspend fun emit(result: AppUpdateResult) {


            // The when is used as a value, so it must cover every AppUpdateResult kind.
            val status = when(result) {
                is AppUpdateResult.InProgress -> {
                    DownloadProgress(result)
                }
                AppUpdateResult.NotAvailable -> {
                    UpdateStatus.NotAvailable(Exception("Current version is the latest"))
                }
                is AppUpdateResult.Available -> {
                    val info = result.updateInfo

                    // Immediate update when one is already running or a high-priority update allows it
                    val isImmediateUpdate = info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ||
                            (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && info.updatePriority() >= 4)

                    // For example, priority 4 with IMMEDIATE allowed takes this branch, while
                    // priority 3 takes the other one unless a developer-triggered update is
                    // already in progress.
                    if(isImmediateUpdate) {
                        FlexibleUpdateLauncher{
                            manager.startAppUpdate(info, AppUpdateType.IMMEDIATE, launcher = it)
                        }
                    } else {
                        // The first lambda starts a FLEXIBLE flow with the launcher it is given;
                        // the second declines through the manager, which only logs.
                        ImmediateUpdateLauncher({
                            manager.startAppUpdate(info, AppUpdateType.FLEXIBLE, launcher = it)
                        }, {
                            manager.declineUpdate(info)
                        })
                    }
                }
                is AppUpdateResult.Downloaded -> {
                    DownloadedUpdate(result)
                }
            }
            collector.emit(status)
        }
    }
}
