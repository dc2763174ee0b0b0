/*
 * Adapts an Android Drawable to a Compose Painter: alpha, color filter and layout direction are
 * passed on to the drawable, and onDraw sets its bounds to the draw area and draws it on the
 * native canvas. While the painter is remembered in composition, it installs a
 * DrawablePainterCallback, makes the drawable visible and starts it if it is Animatable;
 * onForgotten and onAbandoned undo those steps. The callback bumps invalidateCount and refreshes
 * intrinsicSizeState, and because onDraw and intrinsicSize read those states, Compose redraws or
 * remeasures after each drawable invalidation.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt
import v1.f_2
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
	/**
	 * Only changes of this value matter; DrawablePainterCallback increments it on each
	 * invalidation.
	 */
	val invalidateCount: MutableState<Int> = mutableStateOf(0)
	val intrinsicSizeState: MutableState<Size> = mutableStateOf(f_2(DrawableUtils.intrinsicSizeOf(drawable)))
	/**
	 * Lazy, so one callback instance is both set in onRemembered and cleared in onForgotten.
	 */
	val callback: Lazy<DrawablePainterCallback> = lazy { DrawablePainterCallback(this) }

	init {
		if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
			drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
		}
	}

	override fun onRemembered() {
		drawable.callback = callback.value
		drawable.setVisible(true, true)
		if (drawable is Animatable) drawable.start()
	}

	override fun applyAlpha(alpha: Float): Boolean {
		// Maps 0..1 to 0..255, for example 0.5 gives 127.5, which rounds to 128; coerceIn clamps
		// anything outside that range.
		drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255))
		// Returning true tells Compose that the drawable applies the alpha itself.
		return true
	}

	override fun onAbandoned() = onForgotten()

	override fun onForgotten() {
		if (drawable is Animatable) drawable.stop()
		drawable.setVisible(false, false)
		// Detaching the callback stops invalidations from reaching this painter's state.
		drawable.callback = null
	}

	override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
		drawable.setColorFilter(colorFilter?.asAndroidColorFilter())
		return true
	}

	override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
		// The drawable's Boolean result is returned as the answer to whether the direction was
		// applied.
		return drawable.setLayoutDirection(
			when (layoutDirection.ordinal) {
				0 -> android.util.LayoutDirection.LTR
				1 -> android.util.LayoutDirection.RTL
				else -> throw NoWhenBranchMatchedException()
			}
		)
	}

	override val intrinsicSize: Size get() = intrinsicSizeState.value

	override fun DrawScope.onDraw() {
		val drawScope = this
		val canvas: Canvas = drawScope.drawContext.canvas
		// Reading the counter makes drawing observe drawable invalidations
		invalidateCount.value
		// Bounds are reset on every draw to the rounded scope size, for example 100.4 x 50.6 gives
		// 0, 0, 100, 51.
		drawable.setBounds(0, 0, drawScope.size.width.roundToInt(), drawScope.size.height.roundToInt())
		try {
			// Restoring in finally undoes any canvas changes made by draw, even if draw throws.
			canvas.save()
			drawable.draw(canvas.nativeCanvas)
		} finally {
			canvas.restore()
		}
	}
}
