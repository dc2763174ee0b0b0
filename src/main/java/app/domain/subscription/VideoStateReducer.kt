/*
 * Replaces any state with a Video state. Its visibility is fixed when the reducer is built, and
 * its URI points to a raw resource bundled in the app.
 */
package app.domain.subscription

import android.net.Uri
import revive.app.feature.subscription.contract.BillingState
import revive.app.R

private const val VIDEO_PATH = "android.resource://revive.app/${R.raw.paywal_video}"

internal class VideoStateReducer(
    private val visible: Boolean,
) : (BillingState) -> BillingState {
    override fun invoke(state: BillingState): BillingState {
        val videoUri = Uri.parse(VIDEO_PATH)
        return BillingState.Video(
            isVisible = visible,
            videoUri = videoUri,
        )
    }
}
