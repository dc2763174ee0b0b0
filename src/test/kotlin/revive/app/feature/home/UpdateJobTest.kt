package revive.app.feature.home

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import revive.app.AppDriver
import revive.app.ReviveApplication

/** The store's side of an update is Play's own FakeAppUpdateManager, handed to the app through this shadow. */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        lateinit var store: FakeAppUpdateManager

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}

/** A subscriber reaches home with an update in the store: the app asks for it, and once it is downloaded offers a restart. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class UpdateJobTest {
    @get:Rule
    val app = AppDriver(onboarded = false)

    @Test
    fun aSubscriberIsAskedToUpdateAndRestartsOnceItIsDownloaded() {
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply { setUpdateAvailable(2) }
        ShadowAppUpdateManagerFactory.store = store
        // Paid, as Play Billing reports a purchase (set by the test alone).
        (app.compose.activity.application as ReviveApplication).messageHandler.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(Purchase("""{"productId":"premium","purchaseToken":"token","purchaseState":0,"acknowledged":true}""", "signature")),
        )
        app.tap("Skip")
        app.tap("Skip")
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        assertTrue(settleUntil { store.isConfirmationDialogVisible })

        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        assertTrue(app.texts().toString(), app.waitFor("An update has been downloaded"))
        app.tap("Restart")
        assertTrue(settleUntil { store.isInstallSplashScreenVisible })
    }

    /** The store answers through the app's background work, so its state is awaited. */
    private fun settleUntil(condition: () -> Boolean): Boolean {
        repeat(50) { if (condition()) return true else app.settle(100) }
        return condition()
    }
}
