package screen

import revive.app.MainActivity
import timber.log.Timber

/**
 * Takes each remote-config activation MainActivity collects: once the values are active, each one
 * goes to analytics as a user property under its key, so events carry the config they ran with.
 */
class RemoteConfigCollector(private val activity: MainActivity) : suspend (Boolean) -> Unit {

    override suspend fun invoke(activated: Boolean) {
        Timber.d("remote config updated, activated: $activated")
        if (!activated) return
        activity.remoteConfigSource.getAll().forEach { (key, value) ->
            activity.analytics.tracker.setProperty(value.asString(), key)
        }
    }
}
