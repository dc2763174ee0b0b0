package app.home.collection

import app.grpc.fixedConfig

import app.grpc.testCatalogue
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.grpc.testBackendChannel
import app.prefs.SharedPrefsStore
import clip.ClipInfo
import dispatchers.DispatcherProvider
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusRuntimeException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import mapper.MotionMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import query.PageRequest
import revive.app.db.ReviveDatabase
import stubs.Catalogue
import stubs.CatalogueServer
import app.search.datasource.SearchGrpcDataSource
import app.search.domain.SearchUseCase
import app.favourites.data.FavouritesRepositoryImpl
import app.quarolia.repository.QuaroliaRepositoryImpl
import suggestion.SearchSuggestion
import suggestions.RecentSearch
import suggestions.SuggestionRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val catalogue = Catalogue.read()
    private val server = CatalogueServer(catalogue, 0)
    private val channel: ManagedChannel = testBackendChannel(server.port)
    private val db = ReviveDatabase.buildDatabase(context)
    private val newMotionsOn = fixedConfig(flags = true)
    private val local = MotionsRepositoryImpl(db, SharedPrefsStore(context))
    private val repository = testCatalogue(db, local, channel, newMotionsOn)
    private val search = SuggestionRepositoryImpl(SearchGrpcDataSource(channel), db.getSyncInfoDao(), MotionMapper(), DispatcherProvider())

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
        db.close()
    }

    private fun collectionItems(id: Long) = catalogue.collections.first { it.id == id }.items

    @Test
    fun mainLayoutIsLoadedIntoTheDatabaseAndServedFromThereWithinHalfAnHour() = runBlocking {
        val layout = repository.observeCollections("default").first { it.isNotEmpty() }

        assertEquals(listOf(1L, 2L, 3L, 4L), layout.map { it.id })
        assertEquals(listOf("Voice over", "Go Pro"), layout[0].items.map { (it as ClipInfo.Cover).title })
        val trending = layout[1]
        assertEquals(collectionItems(2).take(10).map { it.motion }, trending.items.map { (it as ClipInfo.ClipIds).id })
        assertEquals("10", trending.cursor)
        assertTrue(layout[3].isPro)

        server.close()
        assertEquals("stored layout, no call", layout, repository.observeCollections("default").first())
        assertTrue("a failed call would have cleared it", local.getLastUpdateTime("default") > 0)
    }

    @Test
    fun collectionPagesAreAppendedToTheStoredOnesWithTheirCursor() = runBlocking {
        repository.observeCollections("default").first { it.isNotEmpty() }

        val stored = repository.fetchPage(PageRequest.Category(2L, fetch = true)).getOrThrow()
        assertEquals(10, stored.items.size)
        var cursor = stored.nextCursor
        while (!cursor.isNullOrEmpty()) {
            cursor = repository.fetchPage(PageRequest.Page(2L, 20, cursor, cacheResult = true)).getOrThrow().nextCursor
        }

        val all = repository.fetchPage(PageRequest.Category(2L, fetch = false)).getOrThrow()
        assertEquals(collectionItems(2).map { it.motion }, all.items.map { it.id })
        assertEquals("", all.nextCursor)
        assertEquals(2L, all.items.last().collectionId)
    }

    @Test
    fun motionByIdComesFromTheDatabaseOrElseTheBackend() = runBlocking {
        val fromBackend = repository.getMotionById(null, 105L).getOrThrow()
        assertEquals("vid-105", fromBackend.videoId)
        assertEquals(catalogue.motions.first { it.id == 105L }.actors, fromBackend.actors.map { it.id })

        repository.observeCollections("default").first { it.isNotEmpty() }
        server.close()
        assertEquals(101L, repository.getMotionById("vid-101", null).getOrThrow().id)
    }

    @Test
    fun withTheServerDownTheCallsFailWithItsStatus() = runBlocking {
        server.close()

        val motion = repository.getMotionById(null, 105L).exceptionOrNull() as StatusRuntimeException
        assertEquals(Status.Code.UNAVAILABLE, motion.status.code)
        val page = repository.fetchPage(PageRequest.Category(2L, fetch = true)).exceptionOrNull() as StatusRuntimeException
        assertEquals(Status.Code.UNAVAILABLE, page.status.code)
        assertEquals("a failed layout load leaves the stored one", emptyList<Any>(), repository.observeCollections("default").first())
    }

    @Test
    fun searchByTagPagesThroughTheMatchesAndKeepsTheQueryAsRecent() = runBlocking {
        val pages = mutableListOf(search.getSuggestions("love", null))
        while (!pages.last().cursor.isNullOrEmpty()) pages += search.getSuggestions("love", pages.last().cursor)

        assertEquals(catalogue.motions.filter { "love" in it.tags }.map { it.id }, pages.flatMap { it.content }.map { it.id })
        assertEquals(listOf(RecentSearch("love")), search.getRecentSearches().getOrThrow())
        assertEquals(listOf(SearchSuggestion("dance"), SearchSuggestion("dance party")), search.getSuggestions("da").getOrThrow())
    }

    @Test
    fun withTheServerDownSuggestionsFailAndNoSearchIsKept() = runBlocking {
        server.close()

        val error = search.getSuggestions("da").exceptionOrNull() as StatusRuntimeException
        assertEquals(Status.Code.UNAVAILABLE, error.status.code)
        assertTrue(runCatching { search.getSuggestions("love", null) }.isFailure)
        assertEquals(emptyList<RecentSearch>(), search.getRecentSearches().getOrThrow())
    }

    @Test
    fun searchResultsShowWhichMotionsAreFavourites() = runBlocking {
        repository.observeCollections("default").first { it.isNotEmpty() }
        val favourites = FavouritesRepositoryImpl(QuaroliaRepositoryImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider())
        favourites.toggleFavourite("vid-101")

        val page = SearchUseCase(search, favourites, DispatcherProvider())(SearchUseCase.SearchQuery("love", null)).getOrThrow()

        assertEquals(listOf(101L), page.content.filter { it.isFavourite }.map { it.id })
    }
}
