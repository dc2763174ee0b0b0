/* Stand-in for Flipper's navigation plugin (see core/FlipperCore.kt). */
package com.facebook.flipper.plugins.navigation

import com.facebook.flipper.core.NamedFlipperPlugin

class NavigationFlipperPlugin private constructor() : NamedFlipperPlugin("Navigation") {
    companion object {
        private val instance = NavigationFlipperPlugin()

        @JvmStatic
        fun getInstance() = instance
    }
}
