package revive.app.feature.carousel

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

/** A PRO motion's photo waits behind the paywall while the user has not paid (the billing stand-in answers unpaid). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class CarouselPaywallTest {
    @get:Rule
    val app = AppDriver()

    @Test
    fun aProMotionsPhotoOpensThePaywallAndStaysWhenItClosesUnpaid() {
        app.putPhoto()
        app.settle()
        app.tap("Trending")
        app.tap("Zombie 4")
        check(app.waitFor("Gallery image")) { app.texts().toString() }
        app.tap("Gallery image")
        // The paywall, with no plans to offer here (no billing service).
        assertTrue(app.texts().toString(), app.waitFor("Can't load available subscriptions"))
        app.tap("Close")
        app.settle(2_000)
        // Back on the carousel at the same motion, the photo not handed on.
        assertTrue(app.texts().toString(), app.shows("All photos") && app.shows("Zombie 4"))
    }
}
