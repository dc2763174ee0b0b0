/*
 * Makes the same g0_2.b call over k2_2.N(700, 0, null, 6) as DefaultEnterTransition, as a separate
 * object used by TransitionSetWithDefaults.
 */
package app.animation

import a1.k2_2
import o0.g0_2
import o0.o_2
import o0.x0_2

object FallbackEnterTransition : EnterTransitionFactory {
    override fun createEnterTransition(scope: o_2): x0_2 {
        return g0_2.b(k2_2.N(700, 0, null, 6), 2)
    }
}
