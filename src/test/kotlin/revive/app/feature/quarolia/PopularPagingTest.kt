package revive.app.feature.quarolia

import android.app.Application
import android.os.Looper
import app.grpc.testBackendChannel
import app.search.datasource.SearchGrpcDataSource
import app.search.event.PopularUiEvent
import app.search.event.SearchStateEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.PopularContentRepositoryImpl
import revive.app.feature.quarolia.content.popular.presentation.QuaroliaPopularContentViewModel
import stubs.Catalogue
import stubs.CatalogueServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopularPagingTest {
    /** 61 popular photos: one page of 60, then a short last page. */
    private val catalogue = Catalogue.read().let { it.copy(popular = List(61) { i -> it.popular[i % it.popular.size].copy(id = "p$i") }) }
    private val server = CatalogueServer(catalogue, 0)
    private val channel = testBackendChannel(server.port)

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
    }

    private fun QuaroliaPopularContentViewModel.awaitShown(count: Int): SearchStateEvent.DisplayContent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            (state.value as? SearchStateEvent.DisplayContent)?.takeIf { it.content.size == count && !it.loading }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("state stayed ${state.value}")
    }

    @Test
    fun theNextPageFollowsTheCursorAndAShortPageEndsTheList() {
        val model = QuaroliaPopularContentViewModel(PopularContentRepositoryImpl(SearchGrpcDataSource(channel)))
        assertEquals(false, model.awaitShown(60).endReached)

        model.onEvent(PopularUiEvent.Retry)
        assertEquals(true, model.awaitShown(61).endReached)

        // After the last page there is no cursor to go on from: asking again loads nothing.
        model.onEvent(PopularUiEvent.Retry)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(61, (model.state.value as SearchStateEvent.DisplayContent).content.size)
    }
}
