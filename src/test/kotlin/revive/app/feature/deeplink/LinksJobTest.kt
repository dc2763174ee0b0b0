package revive.app.feature.deeplink

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

/** Links opened from outside (through DeeplinkActivity) and home's covers open their screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LinksJobTest {
    @get:Rule
    val app = AppDriver()

    private fun route() = app.navController.currentDestination?.route.orEmpty()

    @Test
    fun aMotionLinkAndACategoryLinkOpenTheirScreensAndAnUnknownOneLeavesHome() {
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        val home = route()
        app.open("revive.app://settings/1")
        assertEquals(home, route())

        app.open("revive.app://motion/105")
        assertTrue(app.texts().toString(), app.waitFor("Choose a photo to animate") && app.shows("Kiss 5"))
        app.back()

        app.open("revive.app://category/4")
        assertTrue(app.texts().toString(), app.waitFor("Zombie 10") && route().startsWith("category_screen"))
    }

    @Test
    fun homesCoversOpenTheirLinks() {
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        app.tap("Go Pro")
        assertTrue(app.texts().toString(), app.waitFor("Choose a photo to animate") && app.shows("Sing 8"))
        app.back()
        app.tap("Voice over")
        assertTrue(app.texts().toString(), app.waitFor("Kiss 11") && route().startsWith("category_screen"))
    }
}
