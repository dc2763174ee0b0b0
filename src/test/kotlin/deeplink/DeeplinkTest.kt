package deeplink

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.display.model.DisplayItem
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import revive.app.ReviveApplication

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    private val app = ApplicationProvider.getApplicationContext<ReviveApplication>()
    private val manager = AppsflyerDeeplinkManager(app, app.analytics)

    @Test
    fun motionLinkWithATextIdGivesTheVideoId() = runBlocking {
        assertTrue(manager.handleDeeplink(Uri.parse("revive.app://motion/dance-01")))
        assertEquals(DisplayItem.DisplayMotion(null, "dance-01"), manager.getChannelFlow().first())
    }

    @Test
    fun unknownHostOrCategoryIdIsNotHandled() = runBlocking {
        assertFalse(manager.handleDeeplink(Uri.parse("revive.app://settings/1")))
        assertFalse(manager.handleDeeplink(Uri.parse("revive.app://category/new")))
    }

    @Test
    fun otherSchemeWaitsForAppsFlyerAndItsNotFoundIsNotHandled() = runBlocking {
        assertNull(withTimeoutOrNull(200) { manager.handleDeeplink(Uri.parse("https://example.com/motion/42")) })
        val deferred = suspendCancellableCoroutine<Uri?> {
            AppsFlyerDeepLinkListener(manager, it).onDeepLinking(DeepLinkResult(null, null))
        }
        assertNull(deferred)
    }
}
