package app.motion

import java.io.File
import processing.ProcessingResult

/**
 * isMuted defaults to false, so content counts as unmuted unless stated.
 */
data class AnimatedContent(
    val file: File,
    val processedContent: ProcessingResult,
    val processedFacesCount: Int,
    val hasWatermark: Boolean,
    val isMuted: Boolean = false
)
