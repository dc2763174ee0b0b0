/*
 * Builds the enter transition from g0_2.b over k2_2.N(700, 0, null, 6) on each call, without
 * reading scope.
 */
package app.animation

import a1.k2_2
import o0.g0_2
import o0.o_2
import o0.x0_2

object DefaultEnterTransition : EnterTransitionFactory {
    override fun createEnterTransition(scope: o_2): x0_2 {
        return g0_2.b(k2_2.N(700, 0, null, 6), 2)
    }
}
