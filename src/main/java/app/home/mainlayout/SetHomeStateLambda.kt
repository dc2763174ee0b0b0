/*
 * Ignores the incoming state and always returns the Content captured at construction.
 */
package app.home.mainlayout

import contract.HomeState

/** Reducer that replaces the current home state with [newState]. */
class SetHomeStateLambda(
    private val newState: HomeState.Content,
) : (HomeState) -> HomeState.Content {
    override fun invoke(state: HomeState): HomeState.Content = newState
}
