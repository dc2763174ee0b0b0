package local

import app.content.CollectionItem
import app.content.LayoutCollection
import app.prefs.PrefsStore
import entity.LayoutCollectionEntity
import entity.MotionActorEntity
import entity.MotionEntity
import entity.MotionEntityPartial
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import model.Cover
import relation.CollectionWithCovers
import relation.CollectionWithMotion
import relation.MotionViewWithActors
import revive.app.db.ReviveDatabase
import store.crossref.CoverCollectionCrossRef
import store.crossref.MotionActorCrossRef
import store.crossref.MotionCollectionCrossRef
import store.crossref.UpdateMotionCollectionCrossRef

/**
 * The catalogue cached in revive.db: the main layout's collections with their covers and motions,
 * the pages of a collection loaded later, and when each layout was last loaded (in settings).
 */
class MotionsRepositoryImpl @Inject constructor(
    database: ReviveDatabase,
    private val prefs: PrefsStore,
) : MotionsRepository {
    private val layoutDao = database.getLayoutCollectionDao()
    private val motionDao = database.getMotionDao()
    private val actorDao = database.getMotionActorDao()
    private val coverDao = database.getCoverDao()
    private val crossRefDao = database.getSyncDao()

    override fun getMotionGroups(): List<CollectionWithCovers> = layoutDao.getAllLayouts()

    override fun getMotionById(motionId: Long): MotionViewWithActors? = motionDao.getMotionSummary(motionId)

    /** Appends [motions] after the collection's last stored one. */
    override suspend fun saveMotions(categoryId: Long, motions: List<CollectionItem.Motion>) {
        val start = (crossRefDao.getMaxSortIndex(categoryId) ?: -1) + 1
        saveMotionRows(motions)
        crossRefDao.insertMotionLinks(
            motions.mapIndexed { i, m -> MotionCollectionCrossRef(m.videoId, categoryId, start + i, m.isPro, m.count, m.effect) }
        )
    }

    override suspend fun getCategories(): List<CollectionWithMotion> = layoutDao.getLayoutSummaries()

    /** Null (despite the type) when the collection has no stored motion. */
    override fun getCategoryById(categoryId: Long): CollectionWithMotion = layoutDao.getLayoutSummary(categoryId)

    override suspend fun getMotionDetails(motionId: Long): LayoutCollectionEntity? = layoutDao.getLayoutById(motionId)

    /** The collection's stored cursor, empty when there is none. */
    override fun getMotionName(motionId: Long): String = layoutDao.getLayoutName(motionId) ?: ""

    override fun observeMotionGroups(): Flow<List<CollectionWithCovers>> = layoutDao.observeLayouts()

    override fun observeCategories(): Flow<List<CollectionWithMotion>> = layoutDao.observeLayoutSummaries()

    override fun observeMotions(categoryId: Long): Flow<List<MotionViewWithActors>> =
        motionDao.observeMotionsForActor(categoryId)

    override fun getMotionByName(slug: String): MotionViewWithActors? = motionDao.getMotionSummaryByName(slug)

    override fun findMotionInGroup(groupId: Long, motionId: Long): MotionViewWithActors? =
        motionDao.getMotionSummaryForActor(motionId, groupId)

    override fun findIdByName(slug: String): Long = motionDao.getMotionByName(slug)?.id ?: -1L

    /** Records that the layout [motionId] was loaded at [categoryId] (epoch millis). */
    override fun removeMotion(categoryId: Long, motionId: String) = prefs.putLong(categoryId, LAST_UPDATE + motionId)

    override fun getLastUpdateTime(id: String): Long = prefs.getLong(LAST_UPDATE + id, 0L)

    override fun getCoverLinks(): Map<Long, String> = coverDao.getLinks()

    /**
     * Stores a freshly loaded main layout: its collections in order with their first pages. Covers
     * are replaced, and motions that are neither in it nor favourite or recently viewed are removed
     * with their links (so pages loaded later start again from the layout's cursor). An empty layout
     * leaves the stored one.
     */
    override suspend fun insertMotionRecords(records: List<LayoutCollection>) {
        if (records.isEmpty()) return
        val motions = records.flatMap { it.items.content.filterIsInstance<CollectionItem.Motion>() }
        motionDao.deleteMotionsByNames(motionDao.getViewedOrFavouriteVideoIds() + motions.map { it.videoId })
        crossRefDao.deleteOrphanActorLinks()
        crossRefDao.deleteOrphanMotionLinks()
        coverDao.clearCovers()
        crossRefDao.deleteOrphanCoverLinks()

        val collections = records.mapIndexed { i, c ->
            LayoutCollectionEntity(c.id, c.title, c.audience.ordinal + 1, c.withSeeAll, i, c.cursor)
        }
        layoutDao.insert(collections)
        layoutDao.update(collections)
        val now = LocalDateTime.now()
        val covers = records.map { c -> c to c.items.content.filterIsInstance<CollectionItem.Cover>() }
        coverDao.insert(covers.flatMap { (_, list) -> list.map { Cover(it.id, it.title, it.subtitle, it.previewUrl, it.audience.ordinal + 1, now) } })
        covers.forEach { (_, list) -> list.forEach { coverDao.setLink(it.id, it.link) } }
        crossRefDao.insertCoverLinks(covers.flatMap { (c, list) -> list.mapIndexed { i, it -> CoverCollectionCrossRef(it.id, c.id, i) } })

        saveMotionRows(motions)
        val links = records.flatMap { c ->
            c.items.content.filterIsInstance<CollectionItem.Motion>().mapIndexed { i, m ->
                MotionCollectionCrossRef(m.videoId, c.id, i, m.isPro, m.count, m.effect)
            }
        }
        crossRefDao.insertMotionLinks(links)
        crossRefDao.updateMotionLinks(links.map { UpdateMotionCollectionCrossRef(it.motionVideoId, it.collectionId, it.sortIndex, it.isPro, it.animateCount, it.effect) })
    }

    /** Stores the collection's next-page cursor. */
    override fun updateMotionName(motionId: Long, favorites: String) = layoutDao.renameLayout(motionId, favorites)

    override fun isMotionLinked(motionId: Long, categoryId: Long): Boolean? = motionDao.getMotion(motionId, categoryId) != null

    /** New motions are added; stored ones get the new texts and keep their favourite and viewed marks. */
    private suspend fun saveMotionRows(motions: List<CollectionItem.Motion>) {
        val now = LocalDateTime.now()
        motionDao.insert(motions.map { MotionEntity(it.videoId, it.id, it.previewUrl, it.videoUrl, it.title, it.subtitle, now, it.publishedAt, false, false, null) })
        motionDao.updateMotion(motions.map { MotionEntityPartial(it.videoId, it.previewUrl, it.videoUrl, it.title, it.subtitle) })
        val actors = motions.flatMap { it.actors }.distinct().map { MotionActorEntity(it.id, it.previewUrl) }
        actorDao.insert(actors)
        actorDao.update(actors)
        crossRefDao.insertActorLinks(motions.flatMap { m -> m.actors.map { MotionActorCrossRef(it.id, m.videoId) } })
    }

    companion object {
        /** The settings key prefix of each layout's last update time; the key ends in the layout's id. */
        const val LAST_UPDATE = "layout_last_update_"
    }
}
