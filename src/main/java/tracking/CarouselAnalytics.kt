package tracking

import analytics.Analytics
import analytics.AnalyticsHub
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import app.carousel.CarouselAction
import javax.inject.Inject
import util.ContentSourceNames

/** The carousel's analytics: what is tapped, granted and failing, in the app's session. */
class CarouselAnalytics @Inject constructor(val analyticsHub: AnalyticsHub, analytics: Analytics) {
    enum class UserContentSource(val value: String) { CAMERA("camera"), NATIVE_GALLERY("native_gallery"), RECENT_PHOTOS("recent_photos"), GALLERY("gallery") }

    class Info(val sessionId: String) {
        var layout = 0
        var columns = 0
        var userContentSource: UserContentSource? = null
    }

    val info = Info(analytics.data.sessionId)

    private fun event(name: String, params: Map<String, Any?> = emptyMap()) =
        analyticsHub.sinkTwo.trackEvent(name, mapOf("session_id" to info.sessionId, "content_source" to ContentSourceNames.of(info.columns)) + params)

    fun report(error: Throwable) = analyticsHub.sinkOne.trackEvent("error", mapOf("session_id" to info.sessionId, "error" to error.toString()))

    fun track(action: CarouselAction) {
        val motion = MotionAnalyticProperty(action.motion)
        val name = when (action) {
            is CarouselAction.CarouselScrolled -> "content_scroll"
            is CarouselAction.CameraClicked -> "camera_tap"
            is CarouselAction.PlayClicked -> "play_tap"
            is CarouselAction.NativeGalleryOpened -> "default_gallery_open"
            is CarouselAction.NativeGalleryPhotoSelected, is CarouselAction.GalleryPhotoClicked -> "gallery_content_tap"
        }
        event(name, mapOf("content_type" to "animation", "content_id" to motion.id, "content_title" to motion.title, "content_hash" to motion.videoId))
    }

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

    fun setGranted(granted: Boolean) = analyticsHub.sinkTwo.setProperty(granted, "gallery_permission")

    fun setCameraGranted(granted: Boolean) = analyticsHub.sinkTwo.setProperty(granted, "camera_permission")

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
