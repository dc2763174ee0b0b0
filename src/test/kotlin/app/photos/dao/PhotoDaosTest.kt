package app.photos.dao

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.carousel.EntryPoint
import images.ProcessedImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recentphotos.RecentlyUsedPhotoEntity
import revive.app.db.ReviveDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoDaosTest {
    private val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun close() = db.close()

    @Test
    fun recentPhotosReadBackNewestFirstAndByEitherUri() = runBlocking {
        val dao = db.getCacheDao()
        val older = RecentlyUsedPhotoEntity("file:///a.jpg", 1, EntryPoint.NATIVE_GALLERY, Uri.parse("content://media/1"))
        val newer = RecentlyUsedPhotoEntity("file:///b.jpg", 2, null, Uri.parse("content://media/2"))
        dao.insert(older)
        dao.insert(newer)

        assertEquals(listOf(newer, older), dao.getAll())
        assertEquals(older, dao.findByUri("file:///a.jpg"))
        dao.deleteByUris(arrayListOf("content://media/2"))
        assertEquals(listOf(older), dao.getAll())
    }

    @Test
    fun processedImageReadsBackByPath() = runBlocking {
        val dao = db.getProcessedImageDao()
        dao.insert(ProcessedImage("/photos/1.jpg", 4, true))

        assertEquals(ProcessedImage("/photos/1.jpg", 4, true), dao.findByPath("/photos/1.jpg"))
    }
}
