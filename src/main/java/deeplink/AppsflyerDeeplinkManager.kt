/*
 * Resolves incoming deep links into display items and builds shareable invite links for motions.
 * handleDeeplink uses the given Uri if it has the app scheme, or else waits for AppsFlyer's deep
 * link listener. It then maps the host to a category or motion item and sends that item into a
 * buffered channel, which getChannelFlow exposes to collectors. createShareLink suspends until the
 * AppsFlyer link generator reports back through SdkInitListener, then casts the result to String.
 */
package deeplink

import ads.applovin.SdkInitListener
import android.content.Context
import android.net.Uri
import app.display.model.DisplayItem
import clip.ClipInfo
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.ShareInviteHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import analytics.ErrorReporter

private const val SCHEME = "revive.app"

class AppsflyerDeeplinkManager(
    private val context: Context,
    val analytics: ErrorReporter,
) : DeeplinkManager {

    /**
     * Buffered, so send usually returns without waiting for a collector. receiveAsFlow delivers
     * each item once, so several collectors split the items rather than each seeing all of them.
     */
    private val channel = Channel<DisplayItem>(Channel.BUFFERED)

    override fun getChannelFlow() = channel.receiveAsFlow()

    override suspend fun handleDeeplink(uri: Uri?): Boolean {
        // A null Uri or one with another scheme falls back to the AppsFlyer deep link. That
        // fetched Uri must also carry the app scheme, or the method returns false.
        val deeplinkUri = uri?.takeIf {
            it.scheme == SCHEME
        } ?: suspendCancellableCoroutine<Uri?> { continuation ->
            AppsFlyerLib.getInstance()
                .subscribeForDeepLink(AppsFlyerDeepLinkListener(this, continuation))
        }?.takeIf {
            it.scheme == SCHEME
        } ?: return false

        val action = when (deeplinkUri.host) {
            "category" -> {
                val collectionId = deeplinkUri.path?.substringAfterLast('/')
                Logger.info("category uri host, id: $collectionId")
                requireNotNull(collectionId) { "collection id is not found" }
                val categoryId = try {
                    collectionId.toLong()
                } catch (e: NumberFormatException) {
                    null
                }
                categoryId?.let { DisplayItem.DisplayCategory(it) }
            }

            "motion" -> {
                val motionId = deeplinkUri.path?.substringAfterLast('/')
                Logger.info("motion uri host, id: $motionId")
                requireNotNull(motionId) { "motion id is not found" }
                // Числовой id или строковый, если не парсится в Long
                val (motionLongId, motionStingId) = try {
                    motionId.toLong() to null
                } catch (e: NumberFormatException) {
                    null to motionId
                }
                DisplayItem.DisplayMotion(motionLongId, motionStingId)
            }

            else -> null.also { Logger.e("unknown uri host, can't parse deeplink") }
        } ?: return false

        channel.send(action)
            .also { Logger.info("action sent: $action") }

        return true
    }

    override suspend fun createShareLink(clipIds: ClipInfo.ClipIds): String {
        return suspendCancellableCoroutine<Any> { continuation ->
            val motionId = clipIds.videoId.ifEmpty { clipIds.id }
            val internalDeeplink = "${SCHEME}://${Host.MOTION}/$motionId"
            val listener = SdkInitListener(continuation)
            val title = "${clipIds.title} - ${clipIds.subtitle}"
            val imageLink = clipIds.previewUrl

            Logger.info("creating deeplink generator with internal deeplink: $internalDeeplink")

            ShareInviteHelper.generateInviteUrl(context).apply {
                addParameter("deep_link_value", internalDeeplink)
                addParameter("af_og_image", imageLink)
                addParameter("af_og_title", " ")
                addParameter("af_og_description", title)
            }.generateLink(context, listener)
        } as String
    }

    object Host {
        const val MOTION: String = "motion"
    }
}
