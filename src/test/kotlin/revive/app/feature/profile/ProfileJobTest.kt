package revive.app.feature.profile

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.SharedPrefsStore
import app.search.repository.SearchRepositoryImpl
import clip.ClipInfo
import clip.model.SavedClip
import java.io.File
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import mapper.MotionMapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import profile.clips.SavedClipsDataSourceImpl
import revive.app.AppDriver
import revive.app.db.ReviveDatabase
import scope.ApplicationScope

// A tall screen, so home's first motion card (with its heart) is on it.
@Config(qualifiers = "h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    @get:Rule
    val app = AppDriver(onboarded = true)

    @Test
    fun aSavedClipAndAFavouriteMarkedOnHomeShowInTheirTabsAndTheFavouriteIsRemoved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = ReviveDatabase.buildDatabase(context)
        val data = stubs.Catalogue.read().motions[1]
        val motion = ClipInfo.ClipIds(data.id, data.videoId, data.previewUrl, data.videoUrl, data.title, data.subtitle, emptyList(), false, false, ZonedDateTime.now(), false, 2)
        val video = File(context.cacheDir, "clip.mp4").apply { writeText("video") }
        runBlocking {
            SearchRepositoryImpl(SavedClipsDataSourceImpl(db.getSettingsDao()), db.getSyncInfoDao(), MotionsRepositoryImpl(db, SharedPrefsStore(context)), MotionMapper(), ApplicationScope())
                .saveContent(SavedClip(null, video.absolutePath, 400, 300, motion, 1000)).getOrThrow()
        }
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        app.tap("Add to favourites")
        app.tap("Profile")

        // The saved clip (shown by its motion) opens the animate screen's preview.
        app.tap(data.title)
        assertTrue(app.texts().toString(), app.waitFor("Share"))
        app.back()

        app.tap("Favourites")
        assertTrue(app.texts().toString(), app.waitFor("Hug 1"))
        // The favourite opens the carousel on its motion.
        app.tap("Hug 1")
        assertTrue(app.texts().toString(), app.waitFor("Choose a photo to animate") && app.shows("Hug 1"))
        app.back()
        app.tap("Remove from favourites")
        assertTrue(app.texts().toString(), app.waitFor("The motions you mark with a heart show here"))
        assertFalse(runBlocking { db.getMotionDao().getMotionSummaries() }.any { it.entity.isFavourite })

        // A favourite marked again on home, then erasing the data: home keeps its catalogue, the favourite and the clip are gone.
        app.back()
        app.tap("Add to favourites")
        app.tap("Profile")
        app.tap("settings")
        app.tap("Erase my data")
        app.tap("Erase")
        app.back()
        app.back()
        assertTrue(app.texts().toString(), app.waitFor("Trending") && app.waitFor("Hug 1") && app.shows("Add to favourites"))
        assertFalse(runBlocking { db.getMotionDao().getMotionSummaries() }.any { it.entity.isFavourite })
        assertTrue(runBlocking { db.getSettingsDao().getAll() }.isNullOrEmpty())
        db.close()
    }
}
