/*
 * Returns the idle home effect on every call and keeps no state.
 */
package app.home.mainlayout

import app.home.state.HomeEffect

object IdleStateProvider : () -> HomeEffect {

    override fun invoke() = HomeEffect.Idle
}
