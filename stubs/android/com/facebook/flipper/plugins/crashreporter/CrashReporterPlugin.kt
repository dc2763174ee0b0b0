/* Stand-in for Flipper's crash reporter plugin (see core/FlipperCore.kt). */
package com.facebook.flipper.plugins.crashreporter

import com.facebook.flipper.core.NamedFlipperPlugin

class CrashReporterPlugin private constructor() : NamedFlipperPlugin("CrashReporter") {
    companion object {
        private val instance = CrashReporterPlugin()

        @JvmStatic
        fun getInstance() = instance
    }
}
