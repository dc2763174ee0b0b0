/*
 * Loads the paginator's next page, returning early when its current key is null or empty.
 */
package app.category.screen

import revive.app.feature.category.presentation.CategoryViewModel

internal class LoadNextPageAction(private val viewModel: CategoryViewModel) {
    suspend operator fun invoke() { if (viewModel.paginator.currentKey.isNullOrEmpty()) return; viewModel.paginator.load() }
}
