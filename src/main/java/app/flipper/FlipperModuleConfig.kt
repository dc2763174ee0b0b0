/*
 * Plain holder that passes the context, Flipper plugins, remote config source and dispatchers
 * around together.
 */
package app.flipper

import android.content.Context
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import dispatchers.DispatcherProvider
import remoteconfig.RemoteConfigSource

class FlipperModuleConfig(
    val context: Context?,
    val networkFlipperPlugin: NetworkFlipperPlugin,
    val config: RemoteConfigSource,
    val sender: FlipperAnalyticsViewerPlugin,
    val appDispatchers: DispatcherProvider
) {
    /**
     * The same constant name on every instance, not a constructor parameter.
     */
    val prefsName = "revive_prefs"
}
