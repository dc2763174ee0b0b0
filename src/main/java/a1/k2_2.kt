// Stands for two Compose functions under their obfuscated name, and hands on to them: N = tween of
// androidx.compose.animation.core (the Int is the default-argument mask: a null easing is the default
// one), h = androidx.compose.ui.geometry's Size(width, height) as its packed value (packFloats).
package a1

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.util.packFloats

object k2_2 {
    fun <T> N(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
        tween(durationMillis, delayMillis, easing ?: FastOutSlowInEasing)

    fun h(width: Int, height: Int): Long = packFloats(width.toFloat(), height.toFloat())
}
