/*
 * Returns the generic home effect on every call and keeps no state.
 */
package app.home.mainlayout

import app.home.state.HomeEffect

object GenericStateProvider : () -> HomeEffect {

    override fun invoke() = HomeEffect.Generic
}
