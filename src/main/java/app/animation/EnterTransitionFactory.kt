/*
 * Defines the contract for producing an x0_2 enter transition from an o_2 scope;
 * DefaultEnterTransition and FallbackEnterTransition implement it.
 */
package app.animation

import o0.o_2
import o0.x0_2

interface EnterTransitionFactory {
    fun createEnterTransition(scope: o_2): x0_2
}
