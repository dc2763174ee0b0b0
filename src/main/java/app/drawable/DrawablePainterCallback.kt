/*
 * Drawable.Callback for a DrawablePainter: each invalidation bumps the painter's counter and
 * refreshes its intrinsic size so Compose redraws, while animation frames are posted to the
 * main-thread handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import v1.f_2

class DrawablePainterCallback(val painter: DrawablePainter) : Drawable.Callback {

	override fun invalidateDrawable(d: Drawable) {
		painter.invalidateCount.value = painter.invalidateCount.value + 1

		painter.intrinsicSizeState.value = f_2(DrawableUtils.intrinsicSizeOf(painter.drawable))
	}

	override fun scheduleDrawable(d: Drawable, what: Runnable, l: Long) {
		DrawableUtils.mainHandler.value.postAtTime(what, l)
	}

	override fun unscheduleDrawable(d: Drawable, what: Runnable) {
		DrawableUtils.mainHandler.value.removeCallbacks(what)
	}

}
