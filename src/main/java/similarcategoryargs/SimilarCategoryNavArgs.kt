package similarcategoryargs

/** What the similar category screen is opened with; the same arguments as the category screen's. */
data class SimilarCategoryNavArgs(
    val collectionId: Long,
    val title: String,
    val isProCategory: Boolean,
    val cursor: String?,
    val processingResultId: String?,
)
