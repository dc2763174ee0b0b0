package revive.app.feature.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

/** Home's banners from the config server's values: new content's notification on and off, a link banner's screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeBannersJobTest {
    @get:Rule
    val app = AppDriver(remoteConfig = true)

    private fun newContentWork() = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
        .getWorkInfosByTag("one_time_new_content").get().map { it.state }

    @Test
    fun theNewContentBannerTurnsItsNotificationOnAndOffAndTheLinkBannerOpensItsScreen() {
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        assertTrue(app.texts().toString(), app.waitFor("New motions every week") && app.shows("Bring old photos to life"))

        app.tap("Notify me")
        assertTrue(app.texts().toString(), app.waitFor("Notify me: on"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), newContentWork())
        app.tap("Notify me: on")
        assertTrue(app.texts().toString(), app.waitFor("Notify me"))
        assertEquals(listOf(WorkInfo.State.CANCELLED), newContentWork())

        app.tap("Open Halloween")
        assertTrue(app.texts().toString(), app.waitFor("Zombie 10") && app.navController.currentDestination?.route.orEmpty().startsWith("category_screen"))
    }
}
