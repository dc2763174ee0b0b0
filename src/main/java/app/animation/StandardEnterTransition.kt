package app.animation

import androidx.compose.animation.EnterTransition
import o0.o_2
import o0.x0_2

/**
 * The enter default of TransitionSetWithDefaults: no enter transition, as the exit default has none.
 */
object StandardEnterTransition : EnterTransitionFactory {
    override fun createEnterTransition(scope: o_2): x0_2 = EnterTransition.None
}
