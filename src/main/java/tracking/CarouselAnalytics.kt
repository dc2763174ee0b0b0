package tracking

import analytics.Analytics
import analytics.AnalyticsHub
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import analytics.ErrorReporter
import javax.inject.Inject
import util.ContentSourceNames

/** The carousel's analytics: what is tapped, granted and failing, in the app's session. */
class CarouselAnalytics @Inject constructor(val analyticsHub: AnalyticsHub, analytics: Analytics) {
    enum class UserContentSource(val value: String) { CAMERA("camera"), NATIVE_GALLERY("native_gallery"), RECENT_PHOTOS("recent_photos"), GALLERY("gallery") }

    class Info(val sessionId: String) {
        var layout = 0
        var columns = 0
        var userContentSource: UserContentSource? = null
        val source get() = columns
    }

    val info = Info(analytics.data.sessionId)

    private fun event(name: String, params: Map<String, Any?> = emptyMap()) =
        analyticsHub.allSinks.trackEvent(name, mapOf("session_id" to info.sessionId, "content_source" to ContentSourceNames.of(info.columns)) + params)

    fun report(error: Throwable) = analyticsHub.localSinks.trackEvent("error", mapOf("session_id" to info.sessionId, "error" to error.toString()))

    val hub get() = analyticsHub

    /** The session the carousel's analytic events read: its id, and the layout's columns as the content source. */
    val session get() = info

    fun onCameraClicked(query: String?, type: ErrorReporter.RefaceType, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isCollage: Boolean) =
        tap("camera_tap", query, type, category, motion, isCollage)

    fun onGalleryContentClicked(query: String?, type: ErrorReporter.RefaceType, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isCollage: Boolean) =
        tap("gallery_content_tap", query, type, category, motion, isCollage)

    fun onPlayClicked(query: String?, type: ErrorReporter.RefaceType, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isCollage: Boolean) =
        tap("play_tap", query, type, category, motion, isCollage)

    fun onDefaultGalleryOpen(query: String?, type: ErrorReporter.RefaceType, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isCollage: Boolean) =
        tap("default_gallery_open", query, type, category, motion, isCollage)

    private fun tap(name: String, query: String?, type: ErrorReporter.RefaceType, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isCollage: Boolean) =
        event(
            name,
            mapOf(
                "content_type" to "animation", "content_id" to motion.id, "content_title" to motion.title, "content_hash" to motion.videoId,
                "content_category_id" to category?.id, "content_category_title" to category?.title, "content_search_query" to query,
                "content_labels" to contentLabels(motion, category), "reface_type" to type.name.lowercase(), "collage_state" to collageState(isCollage),
            ),
        )

    fun trackClose() = event("carousel_close")

    fun recordException(error: Throwable) = report(error)

    fun logError(error: Throwable) = report(error)

    /** The screen analytics names events after. */
    class Screen(val name: String)

    /** A motion made a favourite ([isFavourite]) or no longer one, named after the [screen] as search's is. */
    fun logFavouriteToggled(screen: String, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, isFavourite: Boolean) =
        event(
            "${screen}_favorite_tap",
            mapOf(
                "content_id" to motion.id, "content_title" to motion.title, "content_category_id" to category?.id,
                "content_category_title" to category?.title, "is_favourite" to isFavourite,
            ),
        )

    fun setGranted(granted: Boolean) = analyticsHub.allSinks.setProperty(granted, "gallery_permission")

    fun setCameraGranted(granted: Boolean) = analyticsHub.allSinks.setProperty(granted, "camera_permission")

    /** The camera was asked for without its permission. */
    fun cancel() = event("camera_permission_request")

    companion object {
        fun contentLabels(motion: MotionAnalyticProperty?, category: CategoryAnalyticProperty?): List<String> =
            listOfNotNull(
                "pro".takeIf { motion?.isPro == true || category?.isPro == true },
                "new".takeIf { motion?.isViewedAsNew == true },
            )

        fun collageState(isCollage: Boolean) = if (isCollage) "on" else "off"
    }
}
