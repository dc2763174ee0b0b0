package revive.app.feature.carousel.presentation

import android.net.Uri
import clip.ClipInfo
import processing.ImageProcessingScreen
import screen.ScreenAction

internal class ContentStateFactory(
    private val motion: ClipInfo.ClipIds,
    private val uris: List<Uri>,
    private val viewModel: CarouselViewModel
) : () -> ScreenAction {

    /**
     * Arguments are positional, so their order must match the constructor. Query and isDefault are
     * read at invoke time, and the last argument is the motion's item count.
     */
    override fun invoke(): ScreenAction = ImageProcessingScreen.Arguments(
        viewModel.arguments.searchQuery,
        motion.id,
        motion.categoryId,
        uris,
        viewModel.arguments.isDefault,
        motion.items.size
    ).let { ScreenAction.OpenPreviewScreen(it) }
}
