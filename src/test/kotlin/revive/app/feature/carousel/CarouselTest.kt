package revive.app.feature.carousel

import androidx.test.core.app.ApplicationProvider
import app.carousel.EntryPoint
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import revive.app.AppDriver
import revive.app.db.ReviveDatabase

/** The carousel as a new user reaches it: onboarding's Try it, with the device's photos allowed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class CarouselTest {
    @get:Rule
    val app = AppDriver(onboarded = false)

    private fun recentlyUsed() = runBlocking {
        val database = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext())
        try { database.getCacheDao().getAll() } finally { database.close() }
    }

    @Test
    fun aGalleryPhotoIsPickedForTheFocusedMotion() {
        val photo = app.putPhoto()
        app.tap("Try it")
        check(app.waitFor("Gallery image")) { app.texts().toString() }
        app.capture("carousel")
        app.tap("Gallery image")
        // The picked photo is kept as recently used and goes on to image processing.
        val used = recentlyUsed()
        assertEquals(listOf(photo), used.map { it.originalUri })
        assertEquals(EntryPoint.PHOTOS, used.single().photoSource)
        leftForImageProcessing()
    }

    @Test
    fun aCollageOfTwoPhotosIsApplied() {
        app.putPhoto()
        app.putPhoto()
        // Collages are the duets feature, off unless the remote config turns it on.
        FirebaseRemoteConfig.getInstance().run {
            setDefaultsAsync(mapOf("android_duets_enabled" to true))
            fetchAndActivate()
        }
        app.tap("Try it")
        check(app.waitFor("Animate with friends")) { app.texts().toString() }
        app.compose.onNode(isToggleable(), useUnmergedTree = true).performClick()
        app.settle()
        app.tap("Gallery image")
        app.tap(SECOND_SLOT)
        app.compose.onAllNodes(hasContentDescription("Gallery image"), useUnmergedTree = true)[1].performClick()
        app.settle()
        // Both slots hold a photo (named by its media store id).
        assertTrue(app.texts().toString(), app.shows("Collage photo 2") && app.shows("Collage photo 1"))
        app.tap("Apply")
        // A collage's photos are not kept as recently used photos; they go on together.
        leftForImageProcessing()
        assertTrue(recentlyUsed().isEmpty())
    }

    @Test
    fun aPhotoTakenWithTheCameraGoesToImageProcessing() {
        app.putPhoto(grant = false)
        app.tap("Try it")
        app.allow()
        app.tap("Photo capture button")
        app.allow()
        app.tap("Take photo icon button")
        app.tap("Use photo")
        // Image processing opens on the captured photo, which is kept as recently used from the camera.
        assertTrue(app.texts().toString(), app.waitFor("Tap the faces to animate"))
        val used = recentlyUsed().single()
        assertEquals(EntryPoint.CAMERA, used.photoSource)
        assertTrue(File(used.originalUri.path!!).length() > 0)
    }

    @Test
    fun withoutThePhotoPermissionThePromptAsksForItAndAllowedShowsThePhotos() {
        app.putPhoto(grant = false)
        app.tap("Skip")
        app.tap("Skip")
        app.tap("Close")
        app.tap("Hug 1")
        assertTrue(app.texts().toString(), app.waitFor("Allow access to your photos to animate them") && app.shows("Take a photo"))
        assertFalse(app.shows("Gallery image"))
        app.tap("Allow access")
        app.allow()
        assertTrue(app.texts().toString(), app.waitFor("Gallery image"))
    }

    /** The carousel hands the photos on: its gallery is gone from the screen. */
    private fun leftForImageProcessing() {
        app.settle(2_000)
        assertFalse(app.texts().toString(), app.shows("All photos"))
    }

    private companion object {
        const val SECOND_SLOT = "Collage slot 2"
    }
}
