package revive.app.feature.subscription

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.BillingAnalytics
import app.config.flow.FirebaseConfigSource
import app.domain.subscription.BuySelectedRunner
import app.domain.subscription.SubscriptionSource
import app.navigation.types.sourceNavType
import app.prefs.SharedPrefsStore
import app.subscription.config.PaywallConfig
import com.android.billingclient.api.SkuDetails
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preferences.AppPreferences
import revive.app.ReviveApplication
import revive.app.feature.subscription.contract.BillingIntent
import revive.app.feature.subscription.contract.BillingState
import revive.app.feature.subscription.item.SubscriptionItem
import revive.app.feature.subscription.presentation.BillingViewModel
import revive.app.feature.subscription.reducer.BillingNavigation

@RunWith(RobolectricTestRunner::class)
class BillingViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<ReviveApplication>()

    private fun model(source: SubscriptionSource): BillingViewModel {
        lateinit var config: FirebaseConfigSource
        config = FirebaseConfigSource(Provider { setOf(PaywallConfig(config)) }, app.applicationScope)
        return BillingViewModel(
            app.messageHandler,
            BillingAnalytics(app.analytics, app.applicationScope),
            app.analytics,
            PaywallConfig(config),
            AppPreferences(SharedPrefsStore(app)),
            SavedStateHandle(mapOf("source" to sourceNavType.serializer.serialize(source))),
        )
    }

    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS) }

    /** Billing answers from its own thread, so the state is awaited. */
    private fun settleUntilError(model: BillingViewModel) {
        settle()
        var tries = 0
        while (model.state.value !is BillingState.Error && tries++ < 100) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    @Test
    fun withoutPlayThePlansDoNotLoadAndABuyLeavesTheUserUnpaid() {
        val model = model(SubscriptionSource.Campaign("spring"))
        settleUntilError(model)
        assertEquals(BillingState.Error(retryable = false), model.state.value)

        val details = SkuDetails("""{"productId":"pro_monthly","type":"subs","price":"${'$'}4.99","price_amount_micros":4990000,"subscriptionPeriod":"P1M","title":"Pro","description":"Monthly"}""")
        val item = SubscriptionItem(details.sku, details.title, details.description, details.price, details, true, null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { BuySelectedRunner(model, item, activity).run() }
        settle()
        assertNull(runBlocking { withTimeoutOrNull(200) { model.effects.first() } })
        assertFalse(app.messageHandler.isPremium())
    }

    @Test
    fun closingOnAnErrorThatCannotBeRetriedLeavesThePaywall() {
        val model = model(SubscriptionSource.Default)
        settleUntilError(model)
        model.onEvent(BillingIntent.CloseScreen)
        settle()
        runBlocking { assertEquals(BillingNavigation.Close, withTimeout(1000) { model.effects.first() }) }
    }
}
