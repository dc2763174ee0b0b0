/*
 * Wraps a picked image Uri in a URI image reference and returns the event that opens the preview
 * screen with it.
 */
package app.quarolia.content

import android.net.Uri
import app.uri.ImageRef
import app.ui.intent.NavigationEvent

class ProvideUriAction(
    private val uri: Uri
) : () -> NavigationEvent {

    override fun invoke() = NavigationEvent.NavigateToPreviewScreen(
        content = ImageRef.AndroidUri(uri = uri)
    )
}
