/* Stand-in for Flipper's layout inspector plugin (see core/FlipperCore.kt). */
package com.facebook.flipper.plugins.inspector

import android.content.Context
import com.facebook.flipper.core.NamedFlipperPlugin

class DescriptorMapping private constructor() {
    companion object {
        @JvmStatic
        fun withDefaults() = DescriptorMapping()
    }
}

class InspectorFlipperPlugin(context: Context?, mapping: DescriptorMapping) : NamedFlipperPlugin("Inspector")
