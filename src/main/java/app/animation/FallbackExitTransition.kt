/*
 * Makes the same g0_2.c call over k2_2.N(700, 0, null, 6) as DefaultExitTransition, as a separate
 * object used by TransitionSetWithDefaults.
 */
package app.animation

import a1.k2_2
import o0.g0_2
import o0.o_2
import o0.z0_2

object FallbackExitTransition : ExitTransitionFactory {

    override fun createExitTransition(scope: o_2): z0_2 {
        return g0_2.c(k2_2.N(700, 0, null, 6), 2)
    }
}
