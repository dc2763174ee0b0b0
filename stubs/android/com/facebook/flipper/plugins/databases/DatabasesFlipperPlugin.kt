/* Stand-in for Flipper's databases plugin (see core/FlipperCore.kt). */
package com.facebook.flipper.plugins.databases

import android.content.Context
import com.facebook.flipper.core.NamedFlipperPlugin

class DatabasesFlipperPlugin(context: Context?) : NamedFlipperPlugin("Databases")
