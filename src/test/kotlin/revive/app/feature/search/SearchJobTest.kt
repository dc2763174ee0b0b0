package revive.app.feature.search

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchJobTest {
    @get:Rule
    val app = AppDriver()

    @Test
    fun aTagFindsItsMotionsFromTheBackendAndAMotionOpensTheCarousel() {
        app.tap("Search")
        app.type("Search motions", "love")
        app.submit()

        assertTrue(app.texts().toString(), app.waitFor("Hug 1"))
        assertTrue(app.shows("Kiss 5"))
        app.tap("Hug 1")

        app.capture("search_carousel")
        assertTrue(app.texts().toString(), app.waitFor("Close"))
    }

    @Test
    fun aQueryWithNoMotionsShowsTheEmptyResult() {
        app.tap("Search")
        app.type("Search motions", "nothing-tagged")
        app.submit()

        assertTrue(app.texts().toString(), app.waitFor("Nothing found"))
        assertTrue(app.shows("No motions are tagged “nothing-tagged”"))
    }
}
