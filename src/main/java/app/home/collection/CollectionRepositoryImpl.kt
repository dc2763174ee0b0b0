/*
 * Serves motion collections from a local store and keeps it fed from remote layout and motion
 * sources, while tracking which clips count as new. The observe methods combine stored categories
 * and cover groups with the ids of unviewed new motions, so every emission re-derives each clip's
 * new flag. The suspend methods switch to the io dispatcher and, except updateClips and
 * removeClip, wrap any exception in a Result. Paging requests of type Category read the cache
 * first and fall back to one remote page; Page requests always go to the remote source. Remote
 * refreshes of the layout go through warmupIfNeeded, which lets only one caller at a time check
 * the 30-minute staleness rule.
 */
package app.home.collection

import category.CategoryMapper
import category.DefaultCategoryMapper
import clip.ActorInfo
import clip.ClipInfo
import clip.ClipInfo.ClipIds
import clipdata.ContentSourceInfo
import clipdata.EntitlementStatus
import scope.ApplicationScope
import dispatchers.DispatcherProvider
import app.clips.data.ClipsRepository
import app.favourites.UpdateOldFavourites
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import app.lifecycle.ApplicationLifecycle
import local.MotionsRepository
import local.NewMotionsDataSource
import logging.Logger
import mapper.MotionMapper
import mapper.toCollectionItem
import mapper.toContentSourceInfo
import app.content.CollectionItem
import paging.Page
import query.PageRequest as PagingRequest
import home.remote.LayoutRemoteDataSource
import home.remote.MotionRemoteDataSource
import util.toZonedDateTime
import javax.inject.Inject
import relation.CollectionWithMotion
import javax.inject.Singleton

/**
 * As a singleton, one warmupLock instance serializes every warm-up in the process.
 */
@Singleton
class CollectionRepositoryImpl @Inject constructor(
    val localDataSource: MotionsRepository,
    val newMotionsDataSource: NewMotionsDataSource,
    private val remoteDataSource: LayoutRemoteDataSource,
    private val motionsRemoteSource: MotionRemoteDataSource,
    private val dispatchers: DispatcherProvider,
    val applicationLifecycle: ApplicationLifecycle,
    categoryMapper: DefaultCategoryMapper,
    val motionMapper: MotionMapper,
    val sessionStore: UpdateOldFavourites,
    applicationScope: ApplicationScope
) : ClipsRepository {

    /**
     * Stored under the CategoryMapper interface type, so users of this public property only see
     * that interface.
     */
    val categoryMapper: CategoryMapper = categoryMapper

    /**
     * A motion missing from the local store gives null, not a failure; the last flag is true only
     * when accessLevel equals 3.
     */
    override suspend fun fetchStats(id: Long): EntitlementStatus? =
        withContext(dispatchers.io) {
            localDataSource.getMotionDetails(id)?.let {
                EntitlementStatus(it.id, it.title, it.position, it.featured, it.cursor, it.accessLevel == 3)
            }
        }

    /**
     * The stored motions of collection [id] in order. It re-emits whenever the set of new ids
     * changes, even if the motions themselves did not change.
     */
    override fun observeMotions(id: Long): Flow<List<ClipIds>> =
        localDataSource.observeMotions(id)
            .distinctUntilChanged()
            .combine(observeNewMotionIds()) { motions, newMotionIds ->
                motions.sortedBy { it.motion.position }
                    .map { motionMapper.mapLocal(it.motion, it.actors, it.motion.id in newMotionIds) }
            }
            .flowOn(dispatchers.io)

    /**
     * Entries that report isViewed are dropped, so a clip loses its new flag in the observing
     * flows once its entry is viewed.
     */
    override fun observeNewMotionIds(): Flow<List<Long>> =
        newMotionsDataSource.observeNewMotions().map { motions -> motions.filter { !it.isViewed }.map { it.id } }

    override suspend fun getMotionById(
        videoId: String?,
        id: Long?,
    ): Result<ClipIds> = withContext(dispatchers.io) {
        runCatching {
            // A non-empty videoId wins over id; an empty videoId counts as absent, and with id
            // also null no local lookup happens.
            val local = if (!videoId.isNullOrEmpty()) {
                localDataSource.getMotionByName(videoId)
            } else if (id != null) {
                localDataSource.getMotionById(id)
            } else {
                null
            }
            // A clip is new when published within the last 24 hours: published 23 hours ago, now
            // minus one day is before publishedAt, so true; published 25 hours ago gives false.
            val now = ZonedDateTime.now()
            if (local != null) {
                Logger.debug("motion from db is not null, id: ${local.motion.id}, videoId: ${local.motion.videoId}")
                motionMapper.mapLocal(
                    local.motion,
                    local.actors,
                    now.minusDays(1).isBefore(local.motion.publishedAt)
                )
            } else {
                // Reached when nothing local matched, including when both keys are null; any
                // network error becomes Result.failure through runCatching.
                val remoteMotion = motionsRemoteSource.getMotionById(videoId, id)
                Logger.debug("motion from network id: ${remoteMotion.id}, videoId: ${remoteMotion.videoId}")
                motionMapper.mapRemote(
                    remoteMotion,
                    now.minusDays(1).isBefore(remoteMotion.publishedAt.toZonedDateTime()),
                    null
                )
            }
        }
    }

    override suspend fun saveClip(clip: ClipIds): Result<Unit> {
        return withContext(dispatchers.io) {
            runCatching {
                val isSaved = localDataSource.isMotionLinked(clip.id, clip.collectionId)
                // isSaved may be null; only an explicit true skips the save, so null or false both
                // store the clip.
                if (isSaved != true) {
                    localDataSource.saveMotions(clip.collectionId, listOf(clip.toCollectionItem()))
                }
            }
        }
    }

    override suspend fun fetchPage(
        request: PagingRequest,
    ): Result<Page<ClipIds>> = withContext(dispatchers.io) {
        runCatching {
            // Category requests may be served from cache, while Page requests always hit the
            // network.
            when (request) {
                is PagingRequest.Category -> loadCollectionWithFallback(request)
                is PagingRequest.Page -> loadCollectionFromRemote(request)
            }
        }
    }

    /**
     * Opt-in is needed for mapLatest below.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeCollections(search: String): Flow<List<ContentSourceInfo>> {
        // onStart runs the warm-up before the categories are collected, so the first emission can
        // wait on the network for a stale layout.
        val collections = localDataSource.observeCategories()
            .onStart { warmupIfNeeded(search) }
            .combine(observeNewMotionIds()) { collectionsWithMotions, newMotionIds ->
                collectionsWithMotions.map { collectionWithMotions ->
                    val clips = collectionWithMotions.motions
                        .sortedBy { it.motion.position }
                        .map { motionMapper.mapLocal(it.motion, it.actors, it.motion.id in newMotionIds) }
                    collectionWithMotions.toContentSourceInfo(clips)
                }
            }
        // mapLatest cancels an unfinished cover-link lookup when the groups change again, so only
        // the newest groups are mapped.
        val coverCollections = localDataSource.observeMotionGroups()
            .mapLatest { collectionsWithCovers ->
                val links = localDataSource.getCoverLinks()
                collectionsWithCovers.map { collectionWithCovers ->
                    val collection = collectionWithCovers.collection
                    val covers = collectionWithCovers.covers
                        .sortedBy { it.position }
                        .map { cover ->
                            ClipInfo.Cover(cover.id, cover.collectionId, cover.title, cover.subtitle, cover.previewUrl, cover.audience == 3, links[cover.id])
                        }
                    ContentSourceInfo(
                        collection.id,
                        collection.title,
                        collection.position,
                        covers,
                        collection.featured,
                        collection.accessLevel == 3,
                        null,
                        false
                    )
                }
            }
        // combine emits only after both sources emitted once. Covers come first in the list and
        // sortedBy is stable, so a cover collection at position 2 stays ahead of a motion
        // collection also at position 2.
        return collections
            .combine(coverCollections) { withMotions, withCovers ->
                (withCovers + withMotions).sortedBy { it.position }
            }
            .flowOn(dispatchers.io)
    }

    override suspend fun fetchCollections(): Result<List<ContentSourceInfo>> =
        withContext(dispatchers.io) {
            runCatching {
                // One-shot variant: clips are mapped with false, then updateNewStatus sets their
                // new flag instead of the observed id set.
                val collections = localDataSource.getCategories().map { collectionWithMotions ->
                    val clips = collectionWithMotions.motions
                        .sortedBy { it.motion.position }
                        .map { motionMapper.mapLocal(it.motion, it.actors, false) }
                    collectionWithMotions.toContentSourceInfo(newMotionsDataSource.updateNewStatus(clips))
                }
                val links = localDataSource.getCoverLinks()
                val coverCollections = localDataSource.getMotionGroups().map { collectionWithCovers ->
                    val collection = collectionWithCovers.collection
                    val covers = collectionWithCovers.covers
                        .sortedBy { it.position }
                        .map { cover ->
                            ClipInfo.Cover(cover.id, cover.collectionId, cover.title, cover.subtitle, cover.previewUrl, cover.audience == 3, links[cover.id])
                        }
                    ContentSourceInfo(
                        collection.id,
                        collection.title,
                        collection.position,
                        covers,
                        collection.featured,
                        collection.accessLevel == 3,
                        null,
                        false
                    )
                }
                (coverCollections + collections).sortedBy { it.position }
            }
        }

    /**
     * A motion not found in the group is a success holding null, kept apart from a failed lookup.
     */
    override suspend fun findMotion(
        collectionId: Long,
        motionId: Long,
    ): Result<ClipIds?> = withContext(dispatchers.io) {
        runCatching {
            val localGroup = localDataSource.findMotionInGroup(collectionId, motionId)
            if (localGroup != null) {
                val now = ZonedDateTime.now()
                motionMapper.mapLocal(
                    localGroup.motion,
                    localGroup.actors,
                    now.minusDays(1).isBefore(localGroup.motion.publishedAt)
                )
            } else {
                null
            }
        }
    }

    override suspend fun updateClips(
        newMotions: List<ClipIds>,
    ): List<ClipIds> {
        return newMotionsDataSource.updateNewStatus(newMotions)
    }

    /**
     * After this call the clip can leave observeNewMotionIds, making the observing flows re-emit.
     */
    override suspend fun removeClip(clip: ClipIds) {
        newMotionsDataSource.markAsViewed(clip)
    }

    /**
     * Only Motion items of the remote content are kept; other item types never reach the page or
     * the cache.
     */
    private suspend fun loadCollectionFromRemote(request: PagingRequest.Page): Page<ClipIds> {
        val remoteCollection = remoteDataSource.getLayoutCollection(
            request.id,
            request.limit,
            request.cursor
        )
        val cursor = remoteCollection.cursor
        val clips = remoteCollection.content.filterIsInstance<CollectionItem.Motion>()
        // Every fetched motion is handed to the new-motions source, whether or not the page is
        // cached.
        newMotionsDataSource.saveNewMotions(ArrayList(clips))
        // Caching happens only when asked for and when motions came back; a null cursor is stored
        // as an empty string.
        if (request.cacheResult && clips.isNotEmpty()) {
            localDataSource.saveMotions(request.id, clips)
            localDataSource.updateMotionName(request.id, cursor.orEmpty())
        }
        val now = ZonedDateTime.now()
        val items = clips.map { clip ->
            val isNew = now.minusDays(1).isBefore(clip.publishedAt)
            // Clips without a title show the author as title and a default author name
            val title = if (clip.title.isEmpty()) clip.subtitle else clip.title
            // Without a title, the subtitle is shown as title and the fixed name as author; with a
            // title, the subtitle becomes the author.
            val author = if (clip.title.isEmpty()) "Studio Example" else clip.subtitle
            ClipIds(
                clip.id,
                clip.videoId,
                clip.previewUrl,
                clip.videoUrl,
                title,
                author,
                clip.actors.map { ActorInfo(it.id, it.previewUrl) },
                false,
                clip.isPro,
                clip.publishedAt,
                isNew,
                request.id
            )
        }
        // The remote cursor is passed on unchanged, so a null cursor reaches the caller as null.
        return Page(items, cursor)
    }

    /**
     * Falls back to the network only when the category has no cached motions and the request
     * allows fetching.
     */
    private suspend fun loadCollectionWithFallback(request: PagingRequest.Category): Page<ClipIds> {
        val collectionWithMotions: CollectionWithMotion? = localDataSource.getCategoryById(request.id)
        val category = collectionWithMotions?.collection
        val motions = collectionWithMotions?.motions ?: emptyList()
        // Nothing cached for this category: load the first page from the network
        if (motions.isEmpty() && request.fetch) {
            // The fallback loads 20 items from the stored category cursor and caches them, so the
            // next Category request is served locally.
            return loadCollectionFromRemote(
                PagingRequest.Page(
                    id = request.id,
                    limit = 20,
                    cursor = category?.cursor,
                    cacheResult = true
                )
            )
        }
        // With no cached motions and fetch false, this yields an empty page that still carries the
        // category's cursor.
        val fromDb =
            motions.sortedBy { it.motion.position }.map { motionMapper.mapLocal(it.motion, it.actors, false) }
        return Page(
            newMotionsDataSource.updateNewStatus(fromDb),
            category?.cursor
        )
    }

    /**
     * The same lock also covers observeCollections starting, so concurrent callers never issue
     * parallel layout requests.
     */
    suspend fun warmupIfNeeded(id: String) {
        // The start-up job and home's first look ask at once: one waits, then finds the layout fresh.
        warmupLock.withLock {
        // Elapsed milliseconds since the stored update: an update 10 minutes ago gives 600,000,
        // below 1,800,000, so no refresh; 30 minutes or more triggers one.
        val lastUpdate = System.currentTimeMillis() - localDataSource.getLastUpdateTime(id)
        val isOutdated = lastUpdate >= OUTDATED_AFTER_MILLIS
        Logger.debug("is layout outdated: $isOutdated")
        // Returning inside withLock still releases the mutex.
        if (!isOutdated) return
        // The Result is dropped here because warmUp already logs its failure, so a network error
        // never fails the observeCollections flow.
        warmUp(
            id
        )
        }
    }

    /**
     * Shared by all callers of this singleton; it is not reentrant, so warmUp must not call
     * warmupIfNeeded.
     */
    private val warmupLock = Mutex()

    private suspend fun warmUp(id: String): Result<Unit> {
        val result = withContext(dispatchers.io) {
            runCatching {
                val newBuckets = remoteDataSource.getLayoutCollections(id)

                // An empty remote answer leaves the existing local data in place instead of
                // clearing it.
                if (newBuckets.isNotEmpty()) {
                    localDataSource.removeMotion(System.currentTimeMillis(), id)
                }

                // Motions from all buckets are flattened into one list.
                val newMotions =
                    newBuckets.map { it.items.content.filterIsInstance<CollectionItem.Motion>() }.flatten()

                // New motions are recorded before the buckets are inserted, so observers that
                // react to the insert can already see the new ids.
                newMotionsDataSource.saveNewMotions(ArrayList(newMotions))

                localDataSource.insertMotionRecords(newBuckets)
            }
        }
        // On failure the error is logged and removeMotion is called with 0L for this id; the
        // failed Result is still returned.
        result.onFailure {
            Logger.error(it, "warmup bucket $id failed")
            localDataSource.removeMotion(0L, id)
        }
        return result
    }

    companion object {

        /**
         * 30 minutes, which is 1,800,000 milliseconds.
         */
        private val OUTDATED_AFTER_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}
