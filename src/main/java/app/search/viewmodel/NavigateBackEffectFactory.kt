/*
 * Produces the search screen's navigate-back effect on each create call.
 */
package app.search.viewmodel

import search.contract.SearchNavigationEffect

class NavigateBackEffectFactory {
    fun create() = SearchNavigationEffect.NavigateBack
}
