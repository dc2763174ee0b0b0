/*
 * An invokable wrapper that warms up one fixed collection id through the repository.
 */
package app.home.collection

class LoadCollectionsFlowFunction(
    private val repository: CollectionRepositoryImpl,
    private val collectionId: String,
) {

    suspend operator fun invoke() {
        repository.warmupIfNeeded(collectionId)
    }
}
