package home.remote

import model.Collection2
import model.CollectionItem
import model.Page

interface LayoutRemoteDataSource {
    suspend fun getLayoutCollections(bucket: String): List<Collection2>
    /**
     * A page's nextCursor can be passed back here as cursor.
     */
    suspend fun getLayoutCollection(collectionId: Long, limit: Int, cursor: String?): Page<CollectionItem>
}
