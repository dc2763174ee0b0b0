/*
 * Argument shapes for the image processing screen: Quarolia holds one ImageRef, Animate holds
 * motion and collection ids, actor count, image URIs, optional query and onboarding flag.
 */
package app.domain.result

import android.net.Uri
import android.os.Parcelable
import app.uri.ImageRef
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over it covers Quarolia and Animate without an else branch.
 */
sealed interface ImageProcessingScreenArguments : Parcelable {

    @Parcelize
    data class Quarolia(
        val content: ImageRef,
    ) : ImageProcessingScreenArguments


    @Parcelize
    data class Animate(
        val motionId: Long,
        val collectionId: Long,
        val actorsCount: Int,
        val imageUris: List<Uri>,
        val searchQuery: String?,
        val isOnboarding: Boolean,
    ) : ImageProcessingScreenArguments
}
