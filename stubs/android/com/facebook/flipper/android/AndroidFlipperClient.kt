/* Stand-in for Flipper's Android client (see core/FlipperCore.kt): keeps plugins, never connects. */
package com.facebook.flipper.android

import android.content.Context
import com.facebook.flipper.core.FlipperClient
import com.facebook.flipper.core.FlipperPlugin

object AndroidFlipperClient {
    private val client = object : FlipperClient {
        private val plugins = linkedMapOf<String, FlipperPlugin>()

        override fun addPlugin(plugin: FlipperPlugin) {
            plugins[plugin.getId()] = plugin
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : FlipperPlugin> getPlugin(id: String): T? = plugins[id] as T?

        override fun start() {}

        override fun stop() {}
    }

    @JvmStatic
    fun getInstance(context: Context?): FlipperClient = client
}
