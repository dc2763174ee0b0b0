package screen

import kotlinx.coroutines.CoroutineScope
import revive.app.MainActivity

/**
 * The start-up work MainActivity runs in the application scope on the background dispatcher: the
 * analytics user id from the app instance id, then the catalogue's start-up migration (outdated new
 * motions, the old favourites moved once, the default collection warmed up on every foreground).
 */
class StartupJob(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { activity.instanceIdProvider.getId() }.onSuccess { activity.analytics.tracker.setUserId(it) }
        activity.startupMigration.run()
    }
}
