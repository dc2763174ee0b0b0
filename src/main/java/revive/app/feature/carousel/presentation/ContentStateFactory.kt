package revive.app.feature.carousel.presentation

import android.net.Uri
import clip.ClipInfo
import app.domain.result.ImageProcessingScreenArguments
import screen.ScreenAction

internal class ContentStateFactory(
    private val motion: ClipInfo.ClipIds,
    private val uris: List<Uri>,
    private val viewModel: CarouselViewModel
) : () -> ScreenAction {

    /**
     * Query and the onboarding flag are read at invoke time; the actors count is the motion's.
     */
    override fun invoke(): ScreenAction = ImageProcessingScreenArguments.Animate(
        searchQuery = viewModel.arguments.searchQuery,
        motionId = motion.id,
        collectionId = motion.collectionId,
        imageUris = uris,
        isOnboarding = viewModel.arguments.isOnboarding,
        actorsCount = motion.actors.size
    ).let { ScreenAction.OpenPreviewScreen(it) }
}
