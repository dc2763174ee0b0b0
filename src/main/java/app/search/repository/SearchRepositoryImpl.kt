package app.search.repository

import clip.model.SavedClip
import clips.SavedClipEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import local.MotionsRepository
import mapper.MotionMapper
import profile.clips.SavedClipsDataSource
import scope.ApplicationScope
import search.contract.SearchUiState
import sync.SyncInfoDao

/**
 * Saved clips (the saved_clip rows with their motions) and the recent searches, whose list the
 * state holds.
 */
@Singleton
class SearchRepositoryImpl @Inject constructor(
    private val savedClips: SavedClipsDataSource,
    private val recentSearches: SyncInfoDao,
    private val motions: MotionsRepository,
    private val mapper: MotionMapper,
    scope: ApplicationScope,
) : SearchRepository {
    private val state: StateFlow<SearchUiState> = recentSearches.observeQueries()
        .map<List<String>, SearchUiState> { SearchUiState.RecentSearches("", it) }
        .stateIn(scope, SharingStarted.WhileSubscribed(), SearchUiState.Initial())

    /** Gives back [content] with the id it was stored under. */
    override suspend fun saveContent(content: SavedClip): Result<SavedClip> = runCatching {
        val motion = content.motion
        val entity = SavedClipEntity(
            content.id, content.videoUrl, content.height, content.width, motion?.collectionId, motion?.id, content.createdAt, motion?.videoId,
        )
        content.copy(id = savedClips.saveClip(entity))
    }

    override fun observeState(): StateFlow<SearchUiState> = state

    override suspend fun removeRecentQuery(query: String): Result<Unit> = runCatching { recentSearches.deleteQuery(query) }

    override suspend fun deleteSavedClip(id: Long) = savedClips.deleteClip(id.toString())

    override fun observeSavedClips(): Flow<List<SavedClip>> = savedClips.observeAll().map { clips ->
        clips.map { clip ->
            val motion = clip.motionVideoId?.let { motions.getMotionByName(it) }
            SavedClip(
                clip.id, clip.videoUrl, clip.height, clip.width,
                motion?.let { mapper.mapLocal(it.motion, it.actors, false) }, clip.createdAt,
            )
        }
    }.flowOn(Dispatchers.IO)
}
