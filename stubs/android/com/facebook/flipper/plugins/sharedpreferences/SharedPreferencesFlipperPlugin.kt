/* Stand-in for Flipper's shared-preferences plugin (see core/FlipperCore.kt). */
package com.facebook.flipper.plugins.sharedpreferences

import android.content.Context
import com.facebook.flipper.core.NamedFlipperPlugin

class SharedPreferencesFlipperPlugin(context: Context?, name: String) : NamedFlipperPlugin("Preferences")
