/*
 * Records a mute analytics event with the muted flag given at construction and changes no screen
 * state.
 */
package quarolia

import revive.app.feature.revoice.main.presentation.RevoiceViewModel

class ToggleMuteCollector(
    private val viewModel: RevoiceViewModel,
    private val muted: Boolean
) {
    suspend operator fun invoke() {
        viewModel.analytics.trackMute(null, null, null, muted)
    }
}
