package transform

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Blurs an image by [radius] (in the image's pixels): the image is shrunk by [sampling], blurred there
 * with two passes of a box blur each way, and given back at the shrunk size (it is drawn scaled up).
 */
class BlurTransformation(
    @Suppress("unused") private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 4f,
) : Transformation {
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = max(1, (input.width / sampling).roundToInt())
        val height = max(1, (input.height / sampling).roundToInt())
        val small = Bitmap.createScaledBitmap(input, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = max(1, (radius / sampling).roundToInt())
        repeat(2) {
            boxBlur(pixels, width, height, r, horizontal = true)
            boxBlur(pixels, width, height, r, horizontal = false)
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height)
        return small
    }

    // Each pixel becomes the mean of the 2r+1 pixels around it along one direction (edges repeated).
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            val at = { i: Int -> if (horizontal) l * width + i else i * width + l }
            for (i in 0 until length) line[i] = pixels[at(i)]
            var a = 0; var red = 0; var g = 0; var b = 0
            val window = 2 * r + 1
            for (k in -r..r) {
                val p = line[k.coerceIn(0, length - 1)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until length) {
                pixels[at(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = line[(i - r).coerceIn(0, length - 1)]
                val next = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (next ushr 24) - (out ushr 24)
                red += ((next shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((next shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (next and 0xFF) - (out and 0xFF)
            }
        }
    }
}
