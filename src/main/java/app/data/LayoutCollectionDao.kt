/*
 * Declares queries for layout collections, with "layout_collection" passed to SavedClipsQueries.
 * These cover lookups by id, summaries paired with motion, collections paired with covers,
 * renaming, and bulk insert and update. Summaries and collections are each offered both as a
 * one-shot call and as a Flow.
 */
package app.data

import database.SavedClipsQueries
import entity.LayoutCollectionEntity
import relation.CollectionWithCovers
import relation.CollectionWithMotion

import kotlinx.coroutines.flow.Flow

abstract class LayoutCollectionDao : SavedClipsQueries<LayoutCollectionEntity>("layout_collection") {

    abstract fun getLayoutName(id: Long): String?

    abstract fun getLayoutSummary(id: Long): CollectionWithMotion

    abstract suspend fun getLayoutSummaries(): List<CollectionWithMotion>

    abstract fun observeLayoutSummaries(): Flow<List<CollectionWithMotion>>

    /**
     * Its result type is nullable, unlike getLayoutSummary, whose return type is non-null.
     */
    abstract suspend fun getLayoutById(id: Long): LayoutCollectionEntity?

    abstract fun getAllLayouts() : ArrayList<CollectionWithCovers>

    abstract fun observeLayouts(): Flow<List<CollectionWithCovers>>

    abstract fun renameLayout(id: Long, name: String)

    abstract suspend fun insert(items: List<@JvmWildcard LayoutCollectionEntity>)

    abstract suspend fun update(items: List<@JvmWildcard LayoutCollectionEntity>)
}
