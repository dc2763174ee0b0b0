/*
 * A state reducer that ignores the state passed in and returns a copy of the captured content
 * state, with banners rebuilt from the view model.
 */
package app.home.mainlayout

import contract.HomeState
import revive.app.feature.home.presentation.HomeViewModel

class UpdateHomeState(
    private val state: HomeState.Content,
    private val viewModel: HomeViewModel
) : (HomeState) -> HomeState {

    override fun invoke(state: HomeState) = this.state.copy(
        banners = viewModel.buildBannerItems()
    )
}
