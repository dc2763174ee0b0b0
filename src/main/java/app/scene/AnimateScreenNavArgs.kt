/*
 * Bundles the screen arguments with an optional search query and an onboarding flag, and exposes
 * the collection id under two names.
 */
package app.scene

data class AnimateScreenNavArgs(
    val arguments: AnimateScreenArguments,
    val searchQuery: String?,
    val isOnboarding: Boolean
) {
    val collectionId: Long
        get() = arguments.getCollectionId()

    val categoryId: Long get() = collectionId
}
