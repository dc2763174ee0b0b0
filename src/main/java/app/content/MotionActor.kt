/*
 * Pairs an actor's string id with the preview image URL shown for it.
 */
package app.content

data class MotionActor(
    val id: String,
    val previewUrl: String,
)
