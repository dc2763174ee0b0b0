package ads

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import revive.app.AppDriver

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val app = AppDriver(onboarded = false)

    @Test
    fun noInterstitialIsReadySoTheProviderAnswersNotShownAndTheAppCarriesOn() {
        assertTrue(app.waitFor("Skip"))
        var shown: Boolean? = null
        val activity = app.compose.activity
        activity.lifecycleScope.launch { shown = activity.adProvider.display(AdType.INTERSTITIAL) }
        app.settle(4_000)
        assertEquals(null, shown)
        app.settle(2_000)
        assertEquals(false, shown)
        assertTrue(app.shows("Skip"))
    }
}
