package revive.app

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Its own sandbox: a test that ran an activity outside a Compose rule (AppStartTest) can leave
// Compose's shared main-thread dispatcher with work that never runs, and this screen then never idles.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class BreakdownActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<BreakdownActivity>()

    private fun analyticsLog() = File(rule.activity.filesDir, "analytics.log").readText()

    @Test
    fun openStoreOpensTheStorePageRecordsTheChoiceAndCloses() {
        rule.onNodeWithText("App doesn't have all required resources. Try to reinstall app or update it in the Play Market.")
            .assertExists()
        rule.onNodeWithText("Open store").performClick()

        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=revive.app", started.dataString)
        assertTrue(analyticsLog(), analyticsLog().contains("breakdown_choice {session_id=${rule.activity.analytics.data.sessionId}, open_store=true}"))
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun closeRecordsTheChoiceAndCloses() {
        rule.onNodeWithText("Close").performClick()

        assertEquals(null, shadowOf(rule.activity).nextStartedActivity)
        assertTrue(analyticsLog(), analyticsLog().contains("open_store=false"))
        assertTrue(rule.activity.isFinishing)
    }
}
