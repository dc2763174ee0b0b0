package carousel.screen

import revive.app.feature.carousel.presentation.CarouselViewModel

internal class PagingErrorHandler(private val viewModel: CarouselViewModel) {
    suspend operator fun invoke(error: Throwable) {
        // The exception goes to analytics first, then is reported as PagingFailure.
        viewModel.analytics.recordException(error)
        viewModel.reportError { PagingFailure(error) }
    }
}

/** A carousel page that failed to load, as it is reported. */
internal class PagingFailure(cause: Throwable) : Exception(cause)
