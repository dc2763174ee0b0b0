package analytics

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The session analytics for the screens, provided by MainContent.
 */
val LocalAnalytics = staticCompositionLocalOf<Analytics> { error("LocalAnalytics is not provided") }
