/*
 * Returns the dismiss home effect on every call and keeps no state.
 */
package app.home.mainlayout

import contract.HomeEffect

object DismissedEffectProvider : () -> HomeEffect {

    override fun invoke() = HomeEffect.Dismissed
}
