/*
 * Coil keyer that uses the Uri string as the key and appends the night-mode bits for
 * android.resource Uris, so light and dark variants are cached apart.
 */
package app.uricache

import coil.key.Keyer
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import coil.request.Options

/** Compute Uri cache key taking into account system configuration changes. */
class UriCacheKeyFactory : Keyer<Any> {

	override fun key(data: Any, options: Options): String {
		val uri = data as Uri
		return if (uri.scheme == "android.resource") {
			val configuration = options.context.resources.configuration
			uri.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
		} else {
			uri.toString()
		}
	}

}
