package app.uricache

import a7.e_2
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import v6.k_2

/** Compute Uri cache key taking into account system configuration changes. */
class UriCacheKeyFactory : CacheKeyFactory {

	override fun getCacheKey(data: Any, options: k_2): String {
		val uri = data as Uri
		return if (uri.scheme == "android.resource") {
			val configuration = options.a.resources.configuration
			val configs: Array<Bitmap.Config> = e_2.a
			// Resource URIs can resolve to night-specific drawables, so the night bits of uiMode
			// join the key, e.g. "...-32" in night mode.
			uri.toString() + "-" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
		} else {
			uri.toString()
		}
	}

}
