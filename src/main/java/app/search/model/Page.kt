package app.search.model

data class Page<T>(
    val cursor: String?,
    val total: Int,
    val items: List<T>,
)
