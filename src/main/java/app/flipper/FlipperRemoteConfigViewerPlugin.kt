/*
 * Sends remote config values to a Flipper viewer when it connects. onConnect waits for the config
 * flow's first emission, then lists every key that lacks "ios" together with its string value and
 * sends the list as "items". onDisconnect cancels that coroutine and clears the connection.
 */
package app.flipper

import com.facebook.flipper.core.FlipperArray
import com.facebook.flipper.core.FlipperConnection
import com.facebook.flipper.core.FlipperObject
import com.facebook.flipper.core.FlipperPlugin
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigSource

internal class FlipperRemoteConfigViewerPlugin(
    private val config: RemoteConfigSource,
    appDispatchers: DispatcherProvider
) : FlipperPlugin {

    private val scope = CoroutineScope(Job() + appDispatchers.dispatcher)
    private var connection: FlipperConnection? = null
    override fun onConnect(connection: FlipperConnection) {
        this.connection = connection
        scope.launch {
            try {
                // Suspends until configFlow emits once, so getAll is read only after that first
                // value or a failure.
                config.activationFlow.first()
            } catch (e: Throwable) {
                // show whatever values are available even if loading failed
            }
            val arrayBuilder = FlipperArray.Builder()
            val configKeys =
                config.getAll().keys.filter { key -> !key.contains("ios") }

            configKeys.forEach {
                val firebaseValue = config.getString(it)
                arrayBuilder.put(
                    FlipperObject.Builder()
                        .put("key", it)
                        .put("firebase", firebaseValue)
                        .build()
                )
            }
            // Uses the field, not the parameter, so nothing is sent once onDisconnect has cleared
            // it.
            this@FlipperRemoteConfigViewerPlugin.connection?.send("items", arrayBuilder.build())
        }
    }

    override fun onDisconnect() {
        scope.coroutineContext.cancelChildren()
        connection = null
    }

    override fun getId(): String {
        return "Remote Config Viewer"
    }

    override fun runInBackground(): Boolean {
        return false
    }
}
