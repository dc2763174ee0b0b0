package domain

import app.domain.result.ProcessingResult
import clip.ClipInfo
import effect.Effect
import java.io.File

/** Animates the selected persons of a processed photo with a motion; gives the video file. */
interface AnimateInteractor {
    suspend fun animate(processingResult: ProcessingResult, motion: ClipInfo.ClipIds, effect: Effect): File
}
