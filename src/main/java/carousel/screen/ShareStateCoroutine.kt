/*
 * Shares the content of a Sharing state; any other state throws ClassCastException.
 */
package carousel.screen

import carousel.contract.CarouselUiState
import util.ShareUtils

data class ShareStateCoroutine(
    private val state: CarouselUiState
) {
    suspend operator fun invoke() {
        ShareUtils.share((state as CarouselUiState.Sharing).content)
    }
}
