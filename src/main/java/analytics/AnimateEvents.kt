package analytics

import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty

// The animate screen's analytics events, each sent to the event sinks with its properties.

private fun ErrorReporter.content(motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?, searchQuery: String?) = mapOf(
    "session_id" to sessionInfo.sessionId,
    "content_type" to "animation",
    "content_id" to motion.id,
    "content_title" to motion.title,
    "content_category_id" to category?.id,
    "content_category_title" to category?.title,
    "content_search_query" to searchQuery,
    "content_labels" to ErrorReporter.contentLabels(motion, category),
)

fun ErrorReporter.logAnimateClick(
    motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?, imagesFound: Int, imagesSelected: Int,
    searchQuery: String?, refaceType: ErrorReporter.RefaceType, eyesForced: Boolean,
) = hub.tracker.logEvent("animate_tap", content(motion, category, searchQuery) + mapOf(
    "faces_found" to imagesFound, "faces_used" to imagesSelected, "reface_type" to refaceType.name.lowercase(), "eyes_forced" to eyesForced,
))

fun ErrorReporter.logProcessingFinished(
    duration: Long, contentType: String, motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?, processedImages: Int,
    selectedImages: Int, searchQuery: String?, refaceType: ErrorReporter.RefaceType, entitlementStatus: String, eyesForced: Boolean, error: Throwable?,
) = hub.tracker.logEvent("processing_finished", content(motion, category, searchQuery) + mapOf(
    "duration" to duration, "content_type" to contentType, "faces_found" to processedImages, "faces_used" to selectedImages,
    "reface_type" to refaceType.name.lowercase(), "entitlement_status" to entitlementStatus, "eyes_forced" to eyesForced, "error" to error?.message,
))

fun ErrorReporter.logAnimateFailed(
    motion: MotionAnalyticProperty, category: CategoryAnalyticProperty?, processedImages: Int, selectedImages: Int,
    entitlementStatus: String, error: Throwable, searchQuery: String?, refaceType: ErrorReporter.RefaceType,
) = hub.tracker.logEvent("animate_failed", content(motion, category, searchQuery) + mapOf(
    "faces_found" to processedImages, "faces_used" to selectedImages, "entitlement_status" to entitlementStatus,
    "error" to error.message, "reface_type" to refaceType.name.lowercase(),
))

fun ErrorReporter.logShareError(error: Throwable) = hub.tracker.logEvent("share_failed", mapOf("error" to error.toString()))

fun ErrorReporter.logBackFromResult(
    searchQuery: String?, refaceType: ErrorReporter.RefaceType, category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, wasPremium: Boolean,
) = hub.tracker.logEvent("result_back_tap", content(motion, category, searchQuery) + mapOf(
    "reface_type" to refaceType.name.lowercase(), "was_premium" to wasPremium,
))

fun ErrorReporter.logSelriVikTap(
    resultIndex: Int, facesUsed: Int, searchQuery: String?, effectName: String?, refaceType: ErrorReporter.RefaceType,
    category: CategoryAnalyticProperty?, motion: MotionAnalyticProperty, wasPremium: Boolean,
) = hub.tracker.logEvent("selrivik_tap", content(motion, category, searchQuery) + mapOf(
    "result_index" to resultIndex, "faces_used" to facesUsed, "effect_type" to effectName,
    "reface_type" to refaceType.name.lowercase(), "was_premium" to wasPremium,
))

fun ErrorReporter.logOnboardingFinished(isPremium: Boolean, source: String?) =
    hub.tracker.logEvent("onboarding_finished", mapOf("is_premium" to isPremium, "source" to source))
