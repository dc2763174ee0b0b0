package revive.app.feature.home

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @get:Rule
    val app = AppDriver(onboarded = false)

    @Test
    fun aNewUserSkipsOnboardingAndThePaywallAndReachesHome() {
        reachHome()
        assertTrue(app.texts().toString(), app.waitFor("revive_horizontal_logo"))
        assertTrue(app.texts().toString(), app.waitFor("Profile"))
        assertTrue("the stand-in's collections: ${app.texts()}", app.waitFor("Trending") && app.waitFor("Hug 1"))
    }

    @Test
    fun aMotionOnHomeOpensTheCarouselAtIt() {
        reachHome()
        app.tap("Hug 1")
        app.settle(2_000)
        // The carousel opens at the motion: home's bar is gone, the motion shows.
        assertFalse(app.texts().toString(), app.shows("Profile"))
        assertTrue(app.texts().toString(), app.shows("Hug 1"))
    }

    private fun reachHome() {
        app.tap("Skip")
        app.tap("Skip")
        app.tap("Close")
    }
}
