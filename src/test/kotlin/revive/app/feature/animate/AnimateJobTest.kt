package revive.app.feature.animate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.destinations.AnimateScreenDestination
import app.scene.SavedClipArguments
import app.search.repository.SearchRepositoryImpl
import clip.ClipInfo
import clip.model.SavedClip
import com.google.android.exoplayer2.ExoPlayer
import java.io.File
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import mapper.MotionMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.prefs.SharedPrefsStore
import profile.clips.SavedClipsDataSourceImpl
import revive.app.AppDriver
import revive.app.MediaStoreProvider
import revive.app.db.ReviveDatabase
import scope.ApplicationScope

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp")
class AnimateJobTest {
    // A first run: onboarding's Try it opens the carousel.
    @get:Rule
    val app = AppDriver(onboarded = false)

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The result's player: the one whose picture the result view shows. */
    private fun resultPlayer(): ExoPlayer {
        fun textureIn(view: View): TextureView? = view as? TextureView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { textureIn(group.getChildAt(it)) } }
        val listener = textureIn(app.compose.activity.window.decorView)!!.surfaceTextureListener!!
        return listener.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(listener) as ExoPlayer
    }

    @Test
    fun aPhotoFromTheCarouselIsAnimatedPlayedSavedSharedAndDeleted() {
        app.putPhoto()
        // Two animations were made before, so an interstitial is due with this one; closed, it leaves the result.
        context.getSharedPreferences("revive_prefs", Context.MODE_PRIVATE).edit().putLong("successful_animate_count", 2).commit()
        app.tap("Try it")
        app.tap("Gallery image")
        app.tap("Continue")
        assertTrue(app.texts().toString(), app.waitFor("Ad"))
        app.tap("Close")
        assertTrue(app.texts().toString(), app.waitFor("Share") && !app.shows("Ad"))
        // The result plays the rendered video.
        val video = File(resultPlayer().currentMediaItem!!.playbackProperties!!.uri.path!!)

        app.tap("Save")
        assertTrue(app.texts().toString(), app.waitFor("Saved to the gallery"))
        assertEquals(video.readText(), MediaStoreProvider.saved.single().readText())
        assertEquals(1, savedClips())

        // The snackbar lies over the share options until it times out.
        app.settle(5_000)
        app.tap("Share")
        val chooser = shadowOf(app.compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("revive.app.fileprovider", shared.authority)

        // Mute silences the result's player.
        app.tap("Settings")
        app.tap("Mute")
        assertEquals(0f, resultPlayer().volume)

        // Try another photo goes back to the photos on the motion just animated (not the first of its collection),
        // and a second photo animates with it.
        app.tap("more")
        app.tap("Try another photo")
        assertTrue(app.texts().toString(), app.waitFor("All photos") && app.shows(MOTION) && !app.shows("Zombie 4"))
        app.tap("Gallery image")
        app.tap("Continue")
        assertTrue(app.texts().toString(), app.waitFor("Share") && app.shows(MOTION))

        // Deleting a saved result removes its video and its saved clip, and goes back to the photos.
        val second = File(resultPlayer().currentMediaItem!!.playbackProperties!!.uri.path!!)
        app.tap("Save")
        app.settle(5_000)
        assertEquals(2, savedClips())
        app.tap("more")
        app.tap("Delete")
        assertFalse(second.exists())
        assertEquals(1, savedClips())
        assertTrue(app.texts().toString(), app.shows("All photos"))
    }

    @Test
    fun withFreeAnimationsLeftNoAdShowsAndTheCopiedLinkOpensTheMotion() {
        app.putPhoto()
        app.tap("Try it")
        app.tap("Gallery image")
        app.tap("Continue")
        assertTrue(app.texts().toString(), app.waitFor("Share"))
        app.settle(3_000)
        assertFalse(app.texts().toString(), app.shows("Ad"))

        // Copy link puts the share link on the clipboard; it carries the motion's own link, which opens the motion.
        app.tap("Copy link")
        assertTrue(app.texts().toString(), app.waitFor("Link copied"))
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)!!
        val link = Uri.parse(clipboard.primaryClip!!.getItemAt(0).text.toString()).getQueryParameter("deep_link_value")!!
        assertEquals("revive.app://motion/vid-146", link)
        app.open(link)
        assertTrue(app.texts().toString(), app.waitFor("Choose a photo to animate") && app.shows(MOTION))
    }

    private companion object {
        /** The motion onboarding's Try it opens, the second of its collection. */
        const val MOTION = "Zombie 46"
    }

    private fun savedClips(): Int {
        val db = ReviveDatabase.buildDatabase(context)
        try {
            return db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM saved_clip").use { it.moveToFirst(); it.getInt(0) }
        } finally {
            db.close()
        }
    }
}
