/*
 * Serializable parameters naming an onboarding collection and an optional cursor, stored under
 * fixed serial names.
 */
package app.onboarding.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("revive.app.feature.onboarding.data.model.config.OnboardingCollectionParameters")
data class OnboardingCollectionParameters(
    @SerialName("collection_id") val collectionId: Long,
    @SerialName("cursor") val cursor: String?
) {
    /**
     * The no-argument constructor gives collection 23 and no cursor.
     */
    constructor() : this(23L, null)
}
