package revive.app.feature.home

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
/** The catalogue comes from the stand-in server over real threads, so waits allow a minute of app time. */
class HomeJobTest {
    @get:Rule
    val app = AppDriver(onboarded = false)

    @Test
    fun aNewUserSkipsOnboardingAndThePaywallAndSeesTheCatalogue() {
        app.tap("Skip")
        app.tap("Skip")
        app.tap("Close")
        assertTrue(app.texts().toString(), app.waitFor("Trending", 60_000))
        assertTrue(app.texts().toString(), app.waitFor("Hug 1", 60_000))
    }

}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeMotionTest {
    @get:Rule
    val app = AppDriver()

    @Test
    fun aMotionOfACollectionOpensInTheCarousel() {
        // Whether the paywall opens over home at the first start depends on the remote config
        // being active by then.
        if (app.waitFor("Close", 3_000)) app.tap("Close")
        check(app.waitFor("Hug 1", 60_000)) { app.texts() }
        app.tap("Hug 1")
        app.capture("home-motion")
        assertTrue(app.texts().toString(), app.waitFor("Navigate to gallery icon"))
    }
}
