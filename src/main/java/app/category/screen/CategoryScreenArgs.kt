package app.category.screen

/**
 * What the category screen is opened with (CategoryScreenDestination's route): the collection, its
 * title, whether it is a pro collection, the cursor its pages start from, and the processing result
 * a similar category animates with.
 */
data class CategoryScreenArgs(
    val collectionId: Long,
    val title: String,
    val isProCategory: Boolean,
    val cursor: String?,
    val processingResultId: String?,
) {
    val id: Long get() = collectionId
    val categoryId: Long get() = collectionId
}
