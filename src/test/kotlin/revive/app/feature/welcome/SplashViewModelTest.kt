package revive.app.feature.welcome

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.SharedPrefsStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preferences.AppPreferences
import revive.app.feature.welcome.contract.SplashDestination
import revive.app.feature.welcome.contract.SplashIntent
import revive.app.feature.welcome.presentation.SplashViewModel

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val store = SharedPrefsStore(ApplicationProvider.getApplicationContext<Context>())

    private fun destinationAfterStart(): SplashDestination {
        val model = SplashViewModel(AppPreferences(store))
        model.onEvent(SplashIntent.Start)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        return runBlocking { model.effects.first() }
    }

    @Test
    fun firstRunGoesToOnboardingAndAFinishedOnboardingGoesHome() {
        assertEquals(SplashDestination.Onboarding, destinationAfterStart())
        store.putBoolean("is_onboarding_finished", true)
        assertEquals(SplashDestination.Home, destinationAfterStart())
    }
}
