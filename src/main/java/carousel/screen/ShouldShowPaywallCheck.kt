package carousel.screen

import clip.ClipInfo.ClipIds as ClipInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import revive.app.feature.carousel.presentation.CarouselViewModel
import app.carousel.DisplayStrategy

internal class ShouldShowPaywallCheck(
    private val viewModel: CarouselViewModel,
    private val state: DisplayStrategy,
    private val filter: ClipInfo,
) {
    suspend operator fun invoke(): Boolean {
        // DisplayIds uses its secondId as the collection id; deeplinks never show the paywall.
        val collectionId = when (state) {
            is DisplayStrategy.DisplayIds -> state.secondId
            is DisplayStrategy.DisplayCarousel -> state.collectionId
            is DisplayStrategy.DisplayCollection -> state.collectionId
            is DisplayStrategy.DisplayFromDeeplink -> return false
        }

        // Both checks run concurrently; the paywall is shown only if every check passes.
        return coroutineScope {
            // If either check throws, the other is cancelled and the exception propagates.
            listOf(
                async {
                    // Missing stats count as a free collection.
                    val isProCollection = viewModel.collectionRepository
                        .fetchStats(collectionId)?.isPro == true

                    // This check passes when the collection or the clip is PRO.
                    isProCollection || filter.isPremium
                },
                async {
                    !viewModel.billingRepository.isPremium()
                },
            ).awaitAll().all { it }
        }
    }
}
