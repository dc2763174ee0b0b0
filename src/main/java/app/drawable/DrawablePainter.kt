package app.drawable

import app.animation.g
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.lifecycle.h_2
import g1.j2_2
import g1.n1_2
import um.e0_2
import v1.f_2
import w1.q_2
import w1.t_2
import wl.j_2

class DrawablePainter(val drawable: Drawable) : z1.c_2(), j2_2 {
	val invalidateCount: n1_2<Int> = h_2.I(0)
	val intrinsicSizeState: n1_2<f_2> = h_2.I(f_2(DrawableUtils.intrinsicSizeOf(drawable)))
	val callback: j_2 = g.n { DrawablePainterCallback(this) }

	init {
		// A negative intrinsic dimension means there is none; bounds are then set only at draw
		// time from the scope size.
		if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
			drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
		}
	}

	override fun a() {
		// The callback is attached before start so the first animation frames already reach the
		// main handler and invalidate.
		drawable.callback = callback.value as Drawable.Callback
		drawable.setVisible(true, true)
		if (drawable is Animatable) drawable.start()
	}

	override fun b(alpha: Float): Boolean {
		// Alpha 0..1 is scaled to the drawable's 0..255 range and clamped there.
		drawable.setAlpha(ak.f_2.T(e0_2.E(alpha * 255), 0, 255))
		return true
	}

	override fun c() = d()

	override fun d() {
		if (drawable is Animatable) drawable.stop()
		drawable.setVisible(false, false)
		// With the callback cleared, the drawable no longer schedules frames or invalidates
		// through this painter.
		drawable.callback = null
	}

	override fun e(colorFilter: t_2?): Boolean {
		drawable.setColorFilter(colorFilter?.a)
		return true
	}

	override fun f(layoutDirection: g3.j_2) {
		drawable.setLayoutDirection(
			when (layoutDirection.ordinal) {
				0 -> android.util.LayoutDirection.LTR
				1 -> android.util.LayoutDirection.RTL
				else -> throw NoWhenBranchMatchedException()
			}
		)
	}

	override fun h(): Long = intrinsicSizeState.value.a

	override fun i(drawScope: y1.f_2) {
		val canvas: q_2 = drawScope.q0().a()
		// Reading the counter makes drawing observe drawable invalidations
		invalidateCount.value
		drawable.setBounds(0, 0, e0_2.E(f_2.d(drawScope.d())), e0_2.E(f_2.b(drawScope.d())))
		try {
			canvas.p()
			w1.c_2.a
			drawable.draw((canvas as w1.b_2).a)
		} finally {
			canvas.g()
		}
	}
}
