/*
 * Turns a content item into a preview-navigation event by copying its id, URL, height and width
 * into a popular-image reference, so the preview receives the image's size along with its
 * location.
 */
package app.quarolia.content

import app.uri.ImageRef
import app.popular.ContentItem
import app.ui.intent.NavigationEvent

class ProvideClipAction(
    private val clip: ContentItem
) : () -> NavigationEvent {

    override fun invoke() = NavigationEvent.NavigateToPreviewScreen(
        content = ImageRef.Popular(
            imageId = clip.imageId,
            imageUrl = clip.imageUrl,
            height = clip.height,
            width = clip.width
        )
    )
}
