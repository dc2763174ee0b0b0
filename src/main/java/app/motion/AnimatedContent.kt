/*
 * Holds a processed animation file together with its result, face count and flags. isPremium is
 * derived as the absence of a watermark, and copyWithMuted returns a copy that differs only in
 * isMuted.
 */
package app.motion

import java.io.File
import app.domain.result.ProcessingResult

data class AnimatedContent(
    val file: File,
    val processedContent: ProcessingResult,
    val processedFacesCount: Int,
    val hasWatermark: Boolean,
    val isMuted: Boolean = false,
    val isSaved: Boolean = false,
) {
    val isPremium: Boolean get() = !hasWatermark
    val processingResult: ProcessingResult get() = processedContent
    val facesUsed: Int get() = processedFacesCount

    companion object {
        fun copyWithMuted(content: AnimatedContent, muted: Boolean) = content.copy(isMuted = muted)
    }
}
