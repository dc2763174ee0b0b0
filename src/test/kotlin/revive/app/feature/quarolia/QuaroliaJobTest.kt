package revive.app.feature.quarolia

import android.app.Application
import android.Manifest
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver
import revive.app.db.ReviveDatabase
import kotlinx.coroutines.runBlocking

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class QuaroliaJobTest {
    @get:Rule
    val app = AppDriver(onboarded = true)

    @Test
    fun homesVoiceButtonOpensTheIntroAndSelectFromGalleryThePickerWithPopularPhotos() {
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        app.tap("Lipsync button")
        assertTrue(app.texts().toString(), app.waitFor("Select from gallery"))

        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        app.tap("Select from gallery")
        // The content picker opens on its popular tab with the stand-in's popular photos.
        assertTrue(app.texts().toString(), app.waitFor("Popular photo"))
        assertTrue(app.texts().containsAll(listOf("Choose a photo", "Popular", "My photos")))
        assertEquals(stubs.Catalogue.read().popular.size, app.texts().count { it == "Popular photo" })
    }

    @Test
    fun aDevicePhotoFromTheGalleryTabIsKeptAsRecentAndGoesOnToTheVoiceScreen() {
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        val photo = app.putPhoto()
        app.tap("Lipsync button")
        app.tap("Select from gallery")
        app.tap("My photos")
        app.tap("Gallery image")
        app.tap("Continue")
        assertTrue(app.texts().toString(), app.waitFor("Record"))
        val database = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext())
        val used = try { runBlocking { database.getCacheDao().getAll() } } finally { database.close() }
        assertEquals(listOf(photo), used.map { it.originalUri })
    }
}
