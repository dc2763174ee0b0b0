package revive.app.feature.category

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

/** A collection opened from home's title: its motions in pages of 20 from the stand-in, a motion opens the carousel. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CategoryJobTest {
    @get:Rule
    val app = AppDriver()

    @Test
    fun aCollectionTitleOnHomeOpensItsMotionsPageByPage() {
        app.settle()
        app.tap("Trending")
        assertTrue(app.texts().toString(), app.waitFor("Hug 1"))
        // The end of the first page asks for the second.
        scrollTo(19)
        scrollTo(21)
        assertTrue(app.texts().toString(), app.shows("Wave 21"))
        app.tap("Wave 21")
        assertFalse(app.texts().toString(), app.shows("Trending"))
    }

    private fun scrollTo(index: Int) {
        app.compose.onNode(hasScrollToIndexAction()).performScrollToIndex(index)
        app.settle()
    }
}
