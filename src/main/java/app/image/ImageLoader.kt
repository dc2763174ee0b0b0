/*
 * Loads images from a Uri into Bitmaps and saves Bitmaps to the media store, doing the work on
 * dispatchers.io and wrapping every outcome in a Result. Both loading methods build a request with
 * the same settings, run it and cast the result down to a BitmapDrawable, so an unexpected result
 * type becomes a failed Result instead of a crash. loadAndScaleImage relies on getWindowSize both
 * to size the request and to cap the output bitmap.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Insets
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size as ImageSize
import kotlinx.coroutines.withContext
import dispatchers.DispatcherProvider
import java.io.ByteArrayOutputStream
import kotlin.math.min

class ImageLoader(
    private val context: Context,
    private val dispatchers: DispatcherProvider
) {
    @Suppress("DEPRECATION")
    fun getWindowSize(): Size {
        // Get window size
        val wm = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        // On API 30 and above the system bar insets are subtracted even while the bars are hidden;
        // e.g. bounds 1080x2400 with a top inset of 80 and a bottom inset of 120 give 1080x2200.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = wm.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            Size(
                windowMetrics.bounds.width() - insets.left - insets.right,
                windowMetrics.bounds.height() - insets.top - insets.bottom
            )
        } else {
            // Legacy size that Display#getSize reports
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * Inserts [bitmap] into the media store and returns its [Uri].
     */
    suspend fun getUri(bitmap: Bitmap): Result<Uri> {
        return withContext(dispatchers.io) {
            // Any exception thrown while inserting the image is caught here and returned as a
            // failed Result.
            runCatching {
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                val path = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bitmap, "Title", null
                )
                Uri.parse(path)
            }
        }
    }

    /**
     * Load a [Bitmap] from a [Uri], return a scaled-down bitmap that can fit halfway across the screen.
     */
    suspend fun loadAndScaleImage(uri: Uri): Result<Bitmap> {
        return withContext(dispatchers.io) {
            runCatching {
                val windowSize = getWindowSize()
                val imageLoader = coil.ImageLoader.Builder(context).build()
                val request = ImageRequest.Builder(context).apply {
                    allowConversionToBitmap(true)
                    data(uri)
                    // Request size: half of the window in each dimension
                    size(
                        ImageSize(
                            windowSize.width / 2,
                            windowSize.height / 2
                        )
                    )
                    allowHardware(false)
                }.build()
                val drawable = (imageLoader.execute(request) as SuccessResult).drawable
                val bitmap = (drawable as BitmapDrawable).bitmap

                // The cap is half the window width but the full window height, so it is taller
                // than the half-by-half size requested above.
                val canvasSize = Size(windowSize.width / 2, windowSize.height)
                // The smaller ratio keeps the aspect ratio and fits both bounds; e.g. a 540x2200
                // canvas and a 1080x800 bitmap give min(0.5, 2.75) = 0.5, so the result is
                // 540x400.
                val scale = min(
                    canvasSize.width.toDouble() / bitmap.width.toDouble(),
                    canvasSize.height.toDouble() / bitmap.height.toDouble()
                )
                // The bitmap is only ever shrunk: one already within the cap has a scale of 1 or
                // more and is returned unchanged.
                if (scale < 1) {
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * scale).toInt(),
                        (bitmap.height * scale).toInt(),
                        true
                    )
                    // The unscaled source is recycled once the scaled copy exists, so only the
                    // scaled bitmap is handed back to the caller.
                    bitmap.recycle()
                    scaledBitmap
                } else {
                    bitmap
                }
            }
        }
    }

    /**
     * Uses the same load path as loadAndScaleImage, but with a size supplied by the caller and no
     * scaling afterwards, so the bitmap is returned exactly as decoded.
     */
    suspend fun loadImageAsBitmap(
        uri: Uri,
        size: ImageSize
    ): Result<Bitmap> =
        withContext(dispatchers.io) {
            runCatching {
                val imageLoader = coil.ImageLoader.Builder(context).build()
                val request = ImageRequest.Builder(context).apply {
                    allowConversionToBitmap(true)
                    data(uri)
                    size(size)
                    allowHardware(false)
                }.build()
                val drawable = (imageLoader.execute(request) as SuccessResult).drawable
                (drawable as BitmapDrawable).bitmap
            }
        }
}
