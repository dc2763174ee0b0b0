package revive.app

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsTheMainActivityAndItsSession() {
        val app = ApplicationProvider.getApplicationContext<ReviveApplication>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val log = File(app.filesDir, "analytics.log").readText()
        assertTrue(log, log.contains("client_session_start {session_id=${activity.analytics.data.sessionId}}"))
        // Closed so its composition does not stay pending and keep the next Compose test from idling.
        controller.close()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }
}
