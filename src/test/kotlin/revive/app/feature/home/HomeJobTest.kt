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
    fun aNewUserSkipsOnboardingAndThePaywallAndReachesHome() {
        app.tap("Skip")
        app.tap("Skip")
        app.tap("Close")
        assertTrue(app.texts().toString(), app.waitFor("revive_horizontal_logo"))
        assertTrue(app.texts().toString(), app.waitFor("Settings"))
    }
}
