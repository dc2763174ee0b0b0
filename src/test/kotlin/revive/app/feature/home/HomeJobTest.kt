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
class HomeJobTest {
    @get:Rule
    val app = AppDriver(onboarded = false)

    @Test
    fun aNewUserSkipsOnboardingAndThePaywallAndSeesTheCatalogue() {
        app.tap("Skip")
        app.tap("Skip")
        app.tap("Close")
        assertTrue(app.texts().toString(), app.waitFor("Trending"))
        assertTrue(app.texts().toString(), app.waitFor("Hug 1"))
    }

}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeMotionTest {
    @get:Rule
    val app = AppDriver()

    @Test
    fun aMotionOfACollectionOpensInTheCarousel() {
        app.tap("Hug 1")
        app.capture("home-motion")
        assertTrue(app.texts().toString(), app.waitFor("Navigate to gallery icon"))
    }
}
