package app.drawable

import a1.k2_2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.util.packFloats

object DrawableUtils {

	val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

	/**
	 * A negative width or height means no intrinsic size, so Size.Unspecified packed is returned instead of both
	 * dimensions.
	 */
	fun intrinsicSizeOf(drawable: Drawable): Long {
		return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
			k2_2.h(drawable.intrinsicWidth, drawable.intrinsicHeight)
		} else {
			packFloats(Float.NaN, Float.NaN)
		}
	}

}
