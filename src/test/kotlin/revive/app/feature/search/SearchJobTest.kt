package revive.app.feature.search

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

/** Search from home's bar: motions by a tag from the stand-in catalogue, then the carousel. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    @get:Rule
    val app = AppDriver()

    @Test
    fun aTagFindsMotionsAndOneOpensTheCarousel() {
        app.settle()
        app.tap("Search")
        app.type("", "zombie")
        app.submit()
        assertTrue(app.texts().toString(), app.waitFor("Zombie 4") && app.shows("Zombie 10"))
        assertFalse(app.shows("Hug 1"))
        app.tap("Zombie 4")
        assertTrue(app.texts().toString(), app.waitFor("Choose a photo to animate") && app.shows("Zombie 4"))
        assertFalse(app.texts().toString(), app.shows("Clear text"))
    }

    @Test
    fun aTagWithoutMotionsShowsNothingFoundAndIsKeptAsARecentSearch() {
        app.settle()
        app.tap("Search")
        app.type("", "penguin")
        app.submit()
        assertTrue(app.texts().toString(), app.waitFor("Nothing found"))
        app.tap("Clear text")
        assertTrue(app.texts().toString(), app.waitFor("Recent searches") && app.shows("penguin"))
    }
}
