package revive.app.feature.similar

import app.scene.CircularAnimateArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
class SelriVikJobTest {
    @get:Rule
    val app = AppDriver()

    /** The animate screen's arguments: its motion and the processing result whose photo it animates. */
    private fun animated() = app.navController.currentBackStackEntry!!.arguments!!.get("arguments") as CircularAnimateArguments

    @Test
    fun aResultsMotionOpensTheSimilarSheetWhoseMotionAnimatesTheSamePhoto() {
        // A photo animated with home's first motion, as a user makes one.
        app.putPhoto()
        app.settle(3_000)
        app.tap("Hug 1")
        app.tap("Gallery image")
        app.tap("Continue")
        assertTrue(app.texts().toString(), app.waitFor("Copy link"))
        val first = animated()

        // The result's motion opens the sheet with the stand-in's collections.
        app.tap("Hug 1")
        assertTrue(app.texts().toString(), app.waitFor("Change composition") && app.shows("Trending") && app.shows("Sing 2"))

        // A collection's title opens it as a similar category, from the page after the sheet's row; back returns to the sheet.
        app.tap("Love")
        assertTrue(app.texts().toString(), app.waitFor("Kiss 35") && !app.shows("Change composition"))
        app.back()

        app.tap("Sing 2")
        assertTrue(app.texts().toString(), app.waitFor("Copy link") && app.shows("Sing 2"))
        assertEquals(102L, animated().getMotionId())
        assertEquals(first.resultId, animated().resultId)
    }
}
