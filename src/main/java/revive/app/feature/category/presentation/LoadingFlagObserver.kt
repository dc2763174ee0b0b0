/*
 * Forwards only true loading flags to the view model as a state update; a false flag is ignored.
 */
package revive.app.feature.category.presentation

class LoadingFlagObserver(private val viewModel: CategoryViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            viewModel.setState(LoadingStateUpdate(isLoading))
        }
    }
}
