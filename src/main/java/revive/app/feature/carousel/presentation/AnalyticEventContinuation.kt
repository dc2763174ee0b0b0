/*
 * Maps each carousel action to an analytics call. The motion's category and whether the screen is
 * in multi-select mode are worked out once, before the branch, and shared by every branch. A
 * scroll builds its own event map and sends it straight to the local sinks. Camera, gallery, play
 * and native-gallery actions each call a dedicated analytics method with the same five arguments,
 * always tagged with the GENERAL type.
 */
package revive.app.feature.carousel.presentation

import app.carousel.CarouselAction
import util.ContentSourceNames as ContentSourceMapper
import gallery.PhotoSelection
import analytics.ErrorReporter as ReviveAnalytics
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import screen.ViewState
import scroll.ScrollDirection
import analytics.toEventParams as toAnalyticsMap

internal suspend fun CarouselViewModel.trackAnalyticEvent(action: CarouselAction) {
    val motion = action.motion
    // Looked up for every action before the when. It may be null, and then the scroll map carries
    // null category id and title.
    val category: CategoryAnalyticProperty? = getCategoryAnalyticProperty(motion = motion)
    // True only when the current state is DisplayContent in MultiSelect mode. Any other state,
    // such as loading, gives false because the safe cast yields null.
    val isMultiSelect = uiState.value.let {
        (it as? ViewState.DisplayContent)?.mode is PhotoSelection.MultiSelect
    }

    when (action) {
        is CarouselAction.CarouselScrolled -> {
            val motionAnalyticProperty = MotionAnalyticProperty(motion)
            val searchQuery = arguments.searchQuery
            val direction = action.direction

            // Unlike the other actions, a scroll skips the named analytics methods and sends a raw
            // event map. The session id and source come from the current analytics session, and
            // scroll_type must cover every ScrollDirection subtype for the when expression to
            // compile.
            analytics.hub.localSinks.trackEvent(
                "content_scroll",
                mapOf(
                    "session_id" to analytics.session.sessionId,
                    "content_type" to "animation",
                    "content_source" to ContentSourceMapper.map(analytics.session.source),
                    "content_id" to motionAnalyticProperty.id,
                    "content_title" to motionAnalyticProperty.title,
                    "content_hash" to motionAnalyticProperty.videoId,
                    "content_category_id" to category?.id,
                    "content_category_title" to category?.title,
                    "content_search_query" to searchQuery,
                    "content_labels" to ReviveAnalytics.labelsFor(motionAnalyticProperty, category),
                    "scroll_type" to when (direction) {
                        is ScrollDirection.Backward -> "backward"
                        is ScrollDirection.Forward -> "forward"
                    }
                ).toAnalyticsMap()
            )
        }

        is CarouselAction.CameraClicked -> {
            analytics.onCameraClicked(
                arguments.searchQuery,
                ReviveAnalytics.RefaceType.GENERAL,
                category,
                MotionAnalyticProperty(motion),
                isMultiSelect
            )
        }

        is CarouselAction.NativeGalleryPhotoSelected, is CarouselAction.GalleryPhotoClicked -> {
            // A native picker result and a tap on an in-app gallery photo report the same
            // gallery-content event.
            analytics.onGalleryContentClicked(
                arguments.searchQuery,
                ReviveAnalytics.RefaceType.GENERAL,
                category,
                MotionAnalyticProperty(motion),
                isMultiSelect
            )
        }

        is CarouselAction.PlayClicked -> {
            analytics.onPlayClicked(
                arguments.searchQuery,
                ReviveAnalytics.RefaceType.GENERAL,
                category,
                MotionAnalyticProperty(motion),
                isMultiSelect
            )
        }

        is CarouselAction.NativeGalleryOpened -> {
            analytics.onDefaultGalleryOpen(
                arguments.searchQuery,
                ReviveAnalytics.RefaceType.GENERAL,
                category,
                MotionAnalyticProperty(motion),
                isMultiSelect
            )
        }
    }
}
