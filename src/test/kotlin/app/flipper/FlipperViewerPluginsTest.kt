package app.flipper

import android.app.Application
import app.grpc.fixedConfig
import com.facebook.flipper.core.FlipperArray
import com.facebook.flipper.core.FlipperConnection
import com.facebook.flipper.core.FlipperObject
import dispatchers.DispatcherProvider
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlipperViewerPluginsTest {
    /** A viewer that keeps the methods it is sent. */
    private class Viewer : FlipperConnection {
        val sent = CopyOnWriteArrayList<String>()

        override fun send(method: String, params: FlipperObject) {
            sent += method
        }

        override fun send(method: String, params: FlipperArray) {
            sent += method
        }

        fun await(methods: List<String>) = repeat(200) { if (!sent.containsAll(methods)) Thread.sleep(10) }
    }

    @Test
    fun aViewerThatConnectsAgainGetsTheEventsTrackedMeanwhileAndTheConfig() {
        val analytics = FlipperAnalyticsViewerPlugin(DispatcherProvider())
        val config = FlipperRemoteConfigViewerPlugin(fixedConfig(flags = false), DispatcherProvider())
        val first = Viewer()
        analytics.onConnect(first)
        config.onConnect(first)
        first.await(listOf("items"))
        analytics.onDisconnect()
        config.onDisconnect()
        analytics.trackEvent("open", emptyMap(), emptyMap())

        val again = Viewer()
        analytics.onConnect(again)
        config.onConnect(again)
        again.await(listOf("event", "items"))
        assertEquals(setOf("event", "items"), again.sent.toSet())
    }
}
