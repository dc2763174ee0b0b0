/*
 * Decides whether a layout needs a paywall from two checks started concurrently in the caller's
 * scope, then combines their answers.
 */
package selrivik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import revive.app.feature.similar.content.presentation.SimilarContentViewModel

internal suspend fun shouldShowPaywallCoroutine(
    scope: CoroutineScope,
    viewModel: SimilarContentViewModel,
    id: Long,
): Boolean {
    return awaitAll(
        scope.async {
            val layoutProduct = viewModel.layoutRepository.fetchById(id)
            // A layout that cannot be found counts as not premium, so no paywall is shown for it.
            layoutProduct != null && layoutProduct.isPremium
        },
        scope.async { !viewModel.subscriptionRepository.isSubscribed() },
    ).all { it }
}
