/*
 * Reports a mute toggle to analytics with the video id, the current motion and the collection's
 * category.
 */
package animate.jobs

import analytics2.CategoryAnalyticProperty
import analytics2.MotionAnalyticProperty
import revive.app.feature.animate.presentation.AnimateViewModel
import revive.app.feature.animate.presentation.arguments

suspend fun AnimateViewModel.toggleMuteCoroutine(isMuted: Boolean) {
  // When this returns null, the category property is sent as null.
  val collection = collectionRepository.fetchStats(arguments.id)

  analytics.trackMuteToggled(
    videoId = arguments.videoId,
    category = collection?.let { CategoryAnalyticProperty(it, false) },
    motion = getMotion().let { MotionAnalyticProperty(it) },
    isMuted = isMuted
  )
}
