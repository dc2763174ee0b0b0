package revive.app.feature.search

import app.grpc.fixedConfig
import app.grpc.testBackendChannel

import analytics.AnalyticsHub
import analytics.ErrorReporter
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.favourites.UpdateOldFavourites
import app.favourites.data.FavouritesRepositoryImpl
import app.home.collection.CollectionRepositoryImpl
import app.lifecycle.AppLifecycleState
import app.lifecycle.ApplicationLifecycle
import app.prefs.SharedPrefsStore
import app.quarolia.repository.QuaroliaRepositoryImpl
import app.search.datasource.SearchGrpcDataSource
import app.search.domain.SearchUseCase
import category.DefaultCategoryMapper
import config.FeatureFlagsImpl
import dispatchers.DispatcherProvider
import events.ExternalEventSender
import home.remote.CollectionRemoteDataSourceImpl
import home.remote.MotionsRemoteDataSourceImpl
import io.grpc.ManagedChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import local.NewMotionsDataSourceImpl
import mapper.MotionMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase
import revive.app.feature.search.vm.SearchViewModel
import scope.ApplicationScope
import search.contract.SearchUiEvent
import search.contract.SearchUiState
import stubs.Catalogue
import stubs.CatalogueServer
import suggestions.SuggestionRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /** The stand-in's catalogue, every motion also tagged "any", so that a search gives more than one page. */
    private val catalogue = Catalogue.read().let { it.copy(motions = it.motions.map { motion -> motion.copy(tags = motion.tags + "any") }) }
    private val server = CatalogueServer(catalogue, 0)
    private val channel: ManagedChannel = testBackendChannel(server.port)
    private val db = ReviveDatabase.buildDatabase(context)


    private fun model(): SearchViewModel {
        val config = fixedConfig(flags = false)
        val local = MotionsRepositoryImpl(db, SharedPrefsStore(context))
        val remoteMotions = MotionsRemoteDataSourceImpl(channel)
        val clips = CollectionRepositoryImpl(
            local, NewMotionsDataSourceImpl(db.getActorDao(), FeatureFlagsImpl(config)), CollectionRemoteDataSourceImpl(channel),
            remoteMotions, DispatcherProvider(),
            object : ApplicationLifecycle {
                override fun observeState() = MutableStateFlow(AppLifecycleState.FOREGROUND)
            },
            DefaultCategoryMapper(), MotionMapper(),
            UpdateOldFavourites(db.getOldFavouritesDao(), db.getMotionDao(), remoteMotions, local), ApplicationScope(),
        )
        val favourites = FavouritesRepositoryImpl(QuaroliaRepositoryImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider())
        val suggestions = SuggestionRepositoryImpl(SearchGrpcDataSource(channel), db.getSyncInfoDao(), MotionMapper(), DispatcherProvider())
        return SearchViewModel(
            suggestions, clips, favourites, ErrorReporter(AnalyticsHub(context, ExternalEventSender(context))),
            SearchUseCase(suggestions, favourites, DispatcherProvider()),
        )
    }

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
        db.close()
    }

    /** Runs the main looper until the model's state is an [S]. */
    private inline fun <reified S : SearchUiState> SearchViewModel.awaitState(): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            (uiState.value as? S)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("state stayed ${uiState.value}")
    }

    /** Runs the main looper until the model shows [count] motions found; gives their ids. */
    private fun SearchViewModel.awaitMotions(count: Int): List<Long> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            (uiState.value as? SearchUiState.SearchResult)?.motions?.takeIf { it.size == count }?.let { found -> return found.map { it.id } }
            Thread.sleep(10)
        }
        throw AssertionError("state stayed ${uiState.value}")
    }

    @Test
    fun tagSearchShowsTheTaggedMotionsAndKeepsTheQueryAsRecent() = runBlocking {
        val model = model()
        model.awaitState<SearchUiState.RecentSearches>()

        model.onEvent(SearchUiEvent.SearchClick("love"))

        val result = model.awaitState<SearchUiState.SearchResult>()
        assertEquals(catalogue.motions.filter { "love" in it.tags }.map { it.id }.take(20), result.motions.map { it.id })
        assertEquals(listOf("love"), result.recentSearches)
        assertEquals(listOf("love"), db.getSyncInfoDao().getQueries())
    }

    @Test
    fun aFavouriteThatCannotBeStoredKeepsItsMark() = runBlocking {
        val model = model()
        model.awaitState<SearchUiState.RecentSearches>()
        model.onEvent(SearchUiEvent.SearchClick("love"))
        val motion = model.awaitState<SearchUiState.SearchResult>().motions.first()

        db.close()
        model.onEvent(SearchUiEvent.FavoriteButtonClicked(motion))
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(motion.isFavourite, (model.uiState.value as SearchUiState.SearchResult).motions.first().isFavourite)
    }

    @Test
    fun withTheServerDownASearchGoesBackToTheRecentSearchesWithItsQuery() = runBlocking {
        server.close()
        val model = model()
        model.awaitState<SearchUiState.RecentSearches>()

        model.onEvent(SearchUiEvent.SearchClick("love"))
        assertEquals(SearchUiState.Searching("love", emptyList()), model.uiState.value)

        assertEquals(SearchUiState.RecentSearches("love", emptyList()), model.awaitState<SearchUiState.RecentSearches>())
        assertEquals(emptyList<String>(), db.getSyncInfoDao().getQueries())
    }

    @Test
    fun theNextPagesFollowTheCursorUntilTheLast() = runBlocking {
        val model = model()
        model.awaitState<SearchUiState.RecentSearches>()
        model.onEvent(SearchUiEvent.SearchClick("any"))
        assertEquals(20, model.awaitState<SearchUiState.SearchResult>().motions.size)

        for (shown in listOf(40, catalogue.motions.size)) {
            model.onEvent(SearchUiEvent.LoadNextPage)
            assertEquals(catalogue.motions.map { it.id }.take(shown), model.awaitMotions(shown))
        }
        // The last page came with an empty cursor, so there is nothing more to load.
        model.onEvent(SearchUiEvent.LoadNextPage)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(catalogue.motions.size, (model.uiState.value as SearchUiState.SearchResult).motions.size)
    }
}
