package screen

import androidx.compose.runtime.staticCompositionLocalOf

/** What the screen on show asks of the window; [mode] is the mode it asks for. */
class ScreenSettings {
    var mode: Int = 0
}

class ScreenController {
    val settings = ScreenSettings()
}

val LocalScreenController = staticCompositionLocalOf { ScreenController() }
