/*
 * Sets a keyframes animation config's total duration to 4000 ms, whatever its value type.
 */
package app.toolbar

import androidx.compose.animation.core.KeyframesSpec

object KeyframesDurationSetter : (KeyframesSpec.KeyframesSpecConfig<*>) -> Unit {

    override fun invoke(spec: KeyframesSpec.KeyframesSpecConfig<*>) {
        spec.durationMillis = 4000
    }
}
