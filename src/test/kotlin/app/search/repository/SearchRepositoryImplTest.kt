package app.search.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.CollectionItem
import app.prefs.SharedPrefsStore
import clip.ClipInfo
import clip.model.SavedClip
import effect.Effect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import local.MotionsRepositoryImpl
import mapper.MotionMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.clips.SavedClipsDataSourceImpl
import revive.app.db.ReviveDatabase
import scope.ApplicationScope
import search.contract.SearchUiState
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = ReviveDatabase.buildDatabase(context)
    private val motions = MotionsRepositoryImpl(db, SharedPrefsStore(context))
    private val repository = SearchRepositoryImpl(
        SavedClipsDataSourceImpl(db.getSettingsDao()), db.getSyncInfoDao(), motions, MotionMapper(), ApplicationScope(),
    )

    @After
    fun close() = db.close()

    private fun clip(id: Long) =
        ClipInfo.ClipIds(id, "v$id", "p", "u", "t", "s", emptyList(), false, false, ZonedDateTime.now(), false, 7)

    @Test
    fun savedClipsReadBackWithTheirStoredMotion() = runBlocking {
        val motion = CollectionItem.Motion(1, 7, "t", "s", "p", "u", emptyList(), false, ZonedDateTime.now(), "v1", 0, Effect.UNSPECIFIED)
        motions.saveMotions(7, listOf(motion))

        val first = repository.saveContent(SavedClip(null, "/clips/1.mp4", 1280, 720, clip(1), 1000)).getOrThrow()
        val second = repository.saveContent(SavedClip(null, "/clips/2.mp4", 1280, 720, clip(2), 2000)).getOrThrow()

        val read = repository.observeSavedClips().first()
        assertEquals(listOf(second.id, first.id), read.map { it.id })
        assertEquals("v1", read[1].motion!!.videoId)
        assertEquals("a motion no longer stored reads back as none", null, read[0].motion)
        assertEquals(first.copy(motion = null), read[1].copy(motion = null))
    }

    @Test
    fun recentSearchesAreTheStateNewestFirstAndCanBeRemoved() = runBlocking {
        db.getSyncInfoDao().insertQuery("love", 1)
        db.getSyncInfoDao().insertQuery("dance", 2)

        suspend fun recent() = withTimeout(5_000) {
            repository.observeState().first { it is SearchUiState.RecentSearches }.recentSearches
        }
        assertEquals(listOf("dance", "love"), recent())
        repository.removeRecentQuery("dance").getOrThrow()
        assertEquals(listOf("love"), db.getSyncInfoDao().getQueries())
    }
}
