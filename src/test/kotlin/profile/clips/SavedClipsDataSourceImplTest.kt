package profile.clips

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import clips.SavedClipEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedClipsDataSourceImplTest {
    @Test
    fun savedClipReadsBackWithItsNewIdAndIsDeletedById() = runBlocking {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val clips = SavedClipsDataSourceImpl(db.getSettingsDao())
        val clip = SavedClipEntity(null, "/clips/1.mp4", 1280, 720, 7, 11, 1000, "v1")

        val id = clips.saveClip(clip)

        assertEquals(listOf(clip.copy(id = id)), clips.getAllSavedClips())
        assertEquals(listOf(clip.copy(id = id)), clips.observeAll().first())
        clips.deleteClip(id.toString())
        assertEquals(emptyList<SavedClipEntity>(), clips.getAllSavedClips())
        db.close()
    }
}
