/*
 * Drives the home screen state for one load. It first sets Ready with the subscription flag, then
 * collects clips for the stored search query and turns each emitted list into Content. Failures
 * other than cancellation are logged, reported to analytics and shown as Error.
 */
package app.home.mainlayout

import app.clips.data.Clip
import bs.HomeState
import revive.app.feature.home.presentation.HomeViewModel
import kotlinx.coroutines.CancellationException
import timber.log.Timber

class MainLayoutLoader(
    private val viewModel: HomeViewModel
) {
    suspend fun load() {
        // Read once and reused by the Ready, Content and Error states, so all three carry the same
        // subscription value.
        val subscribed = viewModel.billingRepository.isSubscribed()
        viewModel.setState { HomeState.Ready(viewModel.sessionId, subscribed) }
        try {
            val query = viewModel.userRepository.getSearchQuery()
            viewModel.collectionRepository.observeCollections(query)
                .collect { items: List<Clip> ->
                    // The new state is built from the current state value before it is handed to setState.
                    val current = viewModel.state.value
                    // Once Content exists only its items are replaced, so the premium flag and
                    // banner items are computed on the first emission alone.
                    val newState = if (current is HomeState.Content) {
                        current.copy(items = items)
                    } else {
                        HomeState.Content(
                            items = items,
                            sessionId = viewModel.sessionId,
                            isSubscribed = subscribed,
                            isPremiumUser = viewModel.userRepository.isPremium(),
                            bannerItems = viewModel.buildBannerItems(),
                            null
                        )
                    }
                    viewModel.setState { newState }
                }
        } catch (e: Throwable) {
            // A cancelled load stops here and is no error.
            if (e is CancellationException) throw e
            Timber.d(e, "loadMainLayout error")
            viewModel.analytics.logError(e)
            // This replaces any Content already shown.
            viewModel.setState { HomeState.Error("An error occurred", viewModel.sessionId, e, subscribed) }
        }
    }
}
