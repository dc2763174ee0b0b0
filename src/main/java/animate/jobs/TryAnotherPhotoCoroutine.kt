/*
 * Handles the try-another-photo tap by logging an event built from the session, the motion and the
 * optional category. It then emits a TryAnotherPhoto effect carrying the same motion.
 */
package animate.jobs

import contract.AnimateAction as AnimateEffect
import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import revive.app.feature.animate.presentation.AnimateViewModel
import revive.app.feature.animate.presentation.arguments
import sources.contentSourceName
import tracking.ContentTracker
import app.toolbar.AnalyticsMapUtils

suspend fun AnimateViewModel.tryWithAnotherPhoto() {
  val collection = collectionRepository.fetchStats(arguments.id)
  val motion = getMotion()
  val tracker = analytics
  val motionProperty = MotionAnalyticProperty(motion)
  // This is null when no stats are found, so both category parameters are sent as null.
  val categoryProperty = collection?.let { CategoryAnalyticProperty(it, false) }
  // The video id is reported as the search query.
  val searchQuery = arguments.videoId
  val session = tracker.session
  tracker.provider.logger.logEvent(
    "profile_saved_clips_another_photo_tap",
    AnalyticsMapUtils.toEventParams(
      mapOf(
        Pair("session_id", session.sessionId),
        Pair("content_type", "animation"),
        Pair("content_source", contentSourceName(session.contentSource)),
        Pair("content_id", motionProperty.id),
        Pair("content_title", motionProperty.title),
        // The content id is also reported as the hash
        Pair("content_hash", motionProperty.id),
        Pair("content_category_id", categoryProperty?.id),
        Pair("content_category_title", categoryProperty?.title),
        Pair("content_search_query", searchQuery),
        Pair("content_labels", ContentTracker.contentLabels(motionProperty, categoryProperty))
      )
    )
  )
  // This runs after the event is logged, and the effect reuses the motion fetched above rather
  // than calling getMotion again.
  sendEffect { AnimateEffect.TryAnotherPhoto(motion) }
}
