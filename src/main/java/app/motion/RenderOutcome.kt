package app.motion

import java.io.File
import effect.Effect

/**
 * Either the parameters of a render or the file it produced.
 */
sealed class RenderOutcome {
    /**
     * Inputs for a render; motionId and effect may be null.
     */
    data class Params(
        val imageId: String,
        val motionId: String?,
        val effect: Effect?,
        val mappings: Map<String, String>,
        val hasWatermark: Boolean
    ) : RenderOutcome()
    
    data class Result(val content: File) : RenderOutcome()
}
