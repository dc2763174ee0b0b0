/*
 * Defines the contract for producing a z0_2 exit transition from an o_2 scope; AdEventTracker and
 * the Default and Fallback exit objects implement it.
 */
package app.animation

import o0.o_2
import o0.z0_2

interface ExitTransitionFactory {
    fun createExitTransition(scope: o_2): z0_2
}
