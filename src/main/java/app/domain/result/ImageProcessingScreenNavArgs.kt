/*
 * Wraps one ImageProcessingScreenArguments value, either Quarolia or Animate, in a holder.
 */
package app.domain.result

data class ImageProcessingScreenNavArgs(
    val arguments: ImageProcessingScreenArguments,
)
