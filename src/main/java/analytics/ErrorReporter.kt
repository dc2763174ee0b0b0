package analytics

import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import sinks.EventSink
import tracking.CarouselAnalytics
import util.ContentSourceNames

/**
 * Reports what the user does and what fails to the analytics sinks.
 */
@Singleton
class ErrorReporter @Inject constructor(hub: AnalyticsHub) {
    class Trackers(val events: EventSink, val user: EventSink)

    val tracker = Trackers(events = hub.allSinks, user = hub.allSinks)

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    enum class RefaceType { GENERAL }

    class UserContentSource(val value: String)

    /** The session the events belong to and where its content came from (tracking.ContentSources). */
    class SessionInfo(val sessionId: String = UUID.randomUUID().toString()) {
        var contentSource: Int = 0
        var userContentSource: UserContentSource? = null
    }

    class EventLogger(private val sink: EventSink) {
        fun logEvent(event: String, params: Map<String, Any?>) {
            sink.trackEvent(event, params)
        }
    }

    class Hub(val tracker: EventLogger)

    val sessionInfo = SessionInfo()
    val hub = Hub(EventLogger(tracker.events))

    class Provider(val logger: EventLogger)

    val provider = Provider(this.hub.tracker)

    /** The result's sound turned off ([isMuted]) or on. */
    fun trackMuteToggled(videoId: String?, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isMuted: Boolean) {
        tracker.events.trackEvent(
            "result_mute_tap",
            mapOf(
                "session_id" to session.sessionId, "content_type" to "animation", "content_id" to motion.id,
                "content_title" to motion.title, "content_category_id" to category?.id, "content_category_title" to category?.title,
                "content_search_query" to videoId, "content_labels" to contentLabels(motion, category), "is_muted" to isMuted,
            ).toEventParams(),
        )
    }

    /** A result shared to [action] or saved, made with [facesUsed] faces in the feature [source]. */
    fun trackShare(
        query: String?, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty?, facesUsed: Int, name: String,
        action: shareaction.ShareAction, effect: String?, source: FeatureSource.Type, isPremium: Boolean,
    ) {
        tracker.events.trackEvent(
            "result_share_tap",
            mapOf(
                "session_id" to session.sessionId, "content_type" to source.value, "content_id" to motion?.id, "content_title" to (motion?.title ?: name),
                "content_category_id" to category?.id, "content_search_query" to query, "faces_used" to facesUsed,
                "share_target" to action.javaClass.simpleName, "effect_type" to effect, "is_premium" to isPremium,
            ).toEventParams(),
        )
    }

    fun trackShareError(error: Throwable) {
        tracker.events.trackEvent("share_failed", mapOf("session_id" to session.sessionId, "error" to error.toString()))
    }

    /** The voice result's sound turned off ([isMuted]) or on. */
    fun trackMute(query: String?, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty?, isMuted: Boolean) {
        tracker.events.trackEvent(
            "result_mute_tap",
            mapOf(
                "session_id" to session.sessionId, "content_type" to "voiceover", "content_id" to motion?.id,
                "content_category_id" to category?.id, "content_search_query" to query, "is_muted" to isMuted,
            ).toEventParams(),
        )
    }

    companion object {
        fun contentLabels(motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?): List<String> =
            listOfNotNull("pro".takeIf { motion.isPro || category?.isPro == true }, "new".takeIf { motion.isViewedAsNew })

        fun collageState(isCollage: Boolean): String = if (isCollage) "collage" else "single"

        fun labelsFor(motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?): List<String> = contentLabels(motion, category)
    }

    fun setPushToken(token: String) {
        tracker.user.setProperty(token, "push_token")
    }

    /** A motion found by [query] made a favourite ([isFavourite]) or no longer one. */
    fun update(query: String, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isFavourite: Boolean) {
        tracker.events.trackEvent(
            "search_favorite_tap",
            mapOf(
                "content_search_query" to query, "content_id" to motion.id, "content_title" to motion.title,
                "content_category_id" to category?.id, "content_category_title" to category?.title, "is_favourite" to isFavourite,
            ),
        )
    }

    fun logError(code: Int, message: String) {
        tracker.events.trackEvent("error", mapOf("code" to code, "message" to message))
    }

    fun trackPurchase(purchase: Purchase) {
        tracker.events.trackEvent("sub_purchase", mapOf("sub_id" to purchase.products, "order_id" to purchase.orderId))
    }

    fun trackCampaign(campaign: String, error: String?) {
        tracker.events.trackEvent("campaign", mapOf("campaign" to campaign, "error" to error))
    }

    fun logSource(link: String, error: String?) {
        tracker.events.trackEvent("purchase_source", mapOf("link" to link, "error" to error))
    }
    /** The session: its id, the [screen] on show and the [contentSource] content is tapped in, as analytics numbers them. */
    class Session(val sessionId: String = UUID.randomUUID().toString()) {
        var screen: Int = 0
        var contentSource: Int = 0
    }

    val session = Session()

    fun trackEvent(event: String, value: Boolean) {
        tracker.events.trackEvent(event, mapOf("session_id" to session.sessionId, "value" to value))
    }

    /** A motion tapped, found by [query] (null: not by a search), in [category] when that is known. */
    fun trackContentTap(query: String?, category: CategoryAnalyticProperty?, content: MotionAnalyticProperty, isSimilar: Boolean) {
        tracker.events.trackEvent(
            "content_tap",
            mapOf(
                "session_id" to session.sessionId, "content_source" to ContentSourceNames.of(session.contentSource),
                "content_id" to content.id, "content_title" to content.title, "content_category_id" to category?.id,
                "content_category_title" to category?.title, "content_search_query" to query,
                "content_labels" to CarouselAnalytics.contentLabels(content, category), "is_similar" to isSimilar,
            ).toEventParams(),
        )
    }

    /* The voice feature's gallery tab (QuaroliaGalleryViewModel). */
    object Feature { val VOICEOVER = FeatureSource.Type.VOICEOVER }

    class UserProperties(private val sink: EventSink) {
        fun setProperty(value: Any, key: String) = sink.setProperty(value, key)
    }

    class AnalyticsClient(val userProperties: UserProperties)

    val analyticsClient = AnalyticsClient(UserProperties(tracker.user))

    fun reportError(throwable: Throwable) = report(throwable)

    private fun galleryEvent(event: String, params: Map<String, Any?> = emptyMap()) =
        tracker.events.trackEvent(event, mapOf("session_id" to session.sessionId) + params)

    private fun photoTap(event: String, query: String?, feature: FeatureSource.Type, category: CategoryAnalyticProperty?, content: MotionAnalyticProperty?, isSimilar: Boolean) =
        galleryEvent(
            event,
            mapOf(
                "feature" to feature.value, "content_id" to content?.id, "content_category_id" to category?.id,
                "content_search_query" to query, "is_similar" to isSimilar,
            ).toEventParams(),
        )

    fun trackPhotoPickerTap(query: String?, feature: FeatureSource.Type, category: CategoryAnalyticProperty?, content: MotionAnalyticProperty?, isSimilar: Boolean) =
        photoTap("default_gallery_open", query, feature, category, content, isSimilar)

    fun trackTakePhotoTap(query: String?, feature: FeatureSource.Type, category: CategoryAnalyticProperty?, content: MotionAnalyticProperty?, isSimilar: Boolean) =
        photoTap("camera_tap", query, feature, category, content, isSimilar)

    fun trackPhotoSelected(query: String?, feature: FeatureSource.Type, category: CategoryAnalyticProperty?, content: MotionAnalyticProperty?, isSimilar: Boolean) =
        photoTap("gallery_content_tap", query, feature, category, content, isSimilar)

    /** The camera was asked for without its permission. */
    fun trackTakePhotoRejected() = galleryEvent("camera_permission_request")

    /** The storage permission asked for again from the tab's prompt. */
    fun trackRefreshTap() = galleryEvent("gallery_permission_request")

    fun trackGalleryPermissionResult(isConfirmed: Boolean) = galleryEvent("gallery_permission_result", mapOf("is_granted" to isConfirmed))

    fun trackCameraPermissionResult(isConfirmed: Boolean) = galleryEvent("camera_permission_result", mapOf("is_granted" to isConfirmed))
}
