package repository

import app.popular.PopularContent
import app.search.datasource.SearchDataSource
import app.search.model.Page

/** The popular photos the voice feature's content picker offers, by page. */
interface PopularContentRepository {
    /** The page of [size] photos after [cursor] (null: the first page); its cursor is empty after the last. */
    suspend fun grabPage(size: Int, cursor: String?): Result<Page<PopularContent>>
}

/** The popular photos of the backend's search service. */
class PopularContentRepositoryImpl(private val search: SearchDataSource) : PopularContentRepository {
    override suspend fun grabPage(size: Int, cursor: String?): Result<Page<PopularContent>> = runCatching {
        val page = search.popularContent(cursor, size)
        val offset = cursor?.toIntOrNull() ?: 0
        Page(
            cursor = page.cursor,
            total = page.total,
            items = page.items.mapIndexed { index, image -> PopularContent(offset + index, image.id, image.url, image.height, image.width) },
        )
    }
}
