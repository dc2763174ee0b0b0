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
import mapper.MotionMapper2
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
import revive.app.db.ReviveDatabase
import scope.ApplicationScope

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimateJobTest {
    // A first run: the app opens onboarding, over which the saved clip is opened.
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
    fun aSavedClipPlaysItsVideoSavesSharesToTheChooserAndIsDeleted() = runBlocking {
        val db = ReviveDatabase.buildDatabase(context)
        val savedClips = SearchRepositoryImpl(
            SavedClipsDataSourceImpl(db.getSettingsDao()), db.getSyncInfoDao(), MotionsRepositoryImpl(db, SharedPrefsStore(context)), MotionMapper2(), ApplicationScope(),
        )
        val data = stubs.Catalogue.read().motions.first()
        val motion = ClipInfo.ClipIds(data.id, data.videoId, data.previewUrl, data.videoUrl, data.title, data.subtitle, emptyList(), false, false, ZonedDateTime.now(), false, 2)
        val video = File(context.cacheDir, "clip.mp4").apply { writeText("video") }
        val clip = savedClips.saveContent(SavedClip(null, video.absolutePath, 300, 400, motion, 1000)).getOrThrow()
        app.settle(3_000)

        // A saved clip opens the animate screen with its arguments.
        app.navigate(AnimateScreenDestination(SavedClipArguments(clip)).route)
        assertTrue(app.texts().toString(), app.waitFor("Share"))
        assertEquals(Uri.parse(video.absolutePath), resultPlayer().currentMediaItem!!.playbackProperties!!.uri)

        app.tap("Save")
        assertTrue(app.texts().toString(), app.waitFor("Saved to the gallery"))

        // The snackbar lies over the share options until it times out.
        app.settle(5_000)
        app.tap("Share")
        val chooser = shadowOf(app.compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("revive.app.fileprovider", shared.authority)

        app.tap("more")
        app.tap("Delete")
        assertFalse(savedClips.observeSavedClips().first().any { it.id == clip.id })
        assertFalse(video.exists())
        db.close()
    }
}
