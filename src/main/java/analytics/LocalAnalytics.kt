package analytics

import androidx.compose.runtime.staticCompositionLocalOf

/** The session analytics, provided to the screens by the activity. */
val LocalAnalytics = staticCompositionLocalOf<Analytics> { error("No Analytics provided") }
