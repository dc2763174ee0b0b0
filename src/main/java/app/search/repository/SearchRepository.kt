package app.search.repository

import clip.model.SavedClip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import search.contract.SearchUiState

interface SearchRepository {
    suspend fun saveContent(content: SavedClip): Result<SavedClip>
    /**
     * StateFlow always holds a value, so new collectors get the latest state immediately.
     */
    fun observeState(): StateFlow<SearchUiState>
    suspend fun removeRecentQuery(query: String): Result<Unit>

    /** The saved clips, newest first, each with its motion when that is stored. */
    fun observeSavedClips(): Flow<List<SavedClip>>
}
