package home.remote

import app.content.CollectionItem
import app.content.LayoutCollection
import app.content.PagedResources

interface LayoutRemoteDataSource {
    suspend fun getLayoutCollections(bucket: String): List<LayoutCollection>
    /**
     * A page's cursor can be passed back here.
     */
    suspend fun getLayoutCollection(collectionId: Long, limit: Int, cursor: String?): PagedResources<CollectionItem>
}
