/*
 * Declares the storage contract for motion collections: synchronous lookups, suspend reads and
 * writes, and Flows that re-emit groups, categories and the motions of one category.
 */
package local

import kotlinx.coroutines.flow.Flow
import entity.LayoutCollectionEntity
import relation.CollectionWithCovers
import relation.CollectionWithMotion
import relation.MotionViewWithActors
import app.content.LayoutCollection
import app.content.CollectionItem

interface MotionsRepository {

    fun getMotionGroups(): List<CollectionWithCovers>

    /**
     * Returns null when no motion has this id, while getCategoryById promises a non-null result.
     */
    fun getMotionById(motionId: Long): MotionViewWithActors?

    suspend fun saveMotions(categoryId: Long, motions: List<CollectionItem.Motion>)

    suspend fun getCategories(): List<CollectionWithMotion>

    fun getCategoryById(categoryId: Long): CollectionWithMotion

    suspend fun getMotionDetails(motionId: Long): LayoutCollectionEntity?

    fun getMotionName(motionId: Long): String

    fun observeMotionGroups(): Flow<List<CollectionWithCovers>>

    fun observeCategories(): Flow<List<CollectionWithMotion>>

    fun observeMotions(categoryId: Long): Flow<List<MotionViewWithActors>>

    /**
     * Looks a motion up by its slug text and returns null when none matches, unlike findIdByName,
     * which returns a plain Long.
     */
    fun getMotionByName(slug: String): MotionViewWithActors?

    fun findMotionInGroup(groupId: Long, motionId: Long) : MotionViewWithActors?

    fun findIdByName(slug: String): Long

    /**
     * Takes the motion id as a String, unlike the Long ids used by the other motion methods.
     */
    fun removeMotion(categoryId: Long, motionId: String)

    suspend fun insertMotionRecords(records: List<LayoutCollection>)

    fun updateMotionName(motionId: Long, favorites: String)

    /**
     * The result is a nullable Boolean, so callers must handle a null answer as well as linked and
     * not linked.
     */
    fun isMotionLinked(motionId: Long, categoryId: Long): Boolean?

    /** When removeMotion last recorded the layout [id] as loaded (epoch millis, 0 if never). */
    fun getLastUpdateTime(id: String): Long

    /** The links of the stored covers that have one, by cover id. */
    fun getCoverLinks(): Map<Long, String>
}
