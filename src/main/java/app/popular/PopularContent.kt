/*
 * Parcelable record of an image's ids, URL, height and width, so it can travel in Android bundles.
 */
package app.popular

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopularContent(
  val id: Int,
  val imageId: String,
  val imageUrl: String,
  val height: Int,
  val width: Int
) : Parcelable

/** The name most callers give a popular photo. */
typealias ContentItem = PopularContent
