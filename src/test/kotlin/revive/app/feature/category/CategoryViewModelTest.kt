package revive.app.feature.category

import app.grpc.fixedConfig

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.category.screen.LoadNextPageAction
import app.favourites.data.FavouritesRepositoryImpl
import app.grpc.testBackendChannel
import app.grpc.testCatalogue
import app.motion.navigation.DisplayState
import app.motion.navigation.MotionScreenEvent
import app.prefs.SharedPrefsStore
import app.quarolia.repository.QuaroliaRepositoryImpl
import billing.SubscriptionChecker
import dispatchers.DispatcherProvider
import io.grpc.ForwardingServerCallListener
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.Status
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import mapper.MotionMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase
import revive.app.feature.category.presentation.CategoryViewModel
import stubs.Catalogue
import stubs.CatalogueServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val catalogue = Catalogue.read()

    /** While set, the stand-in answers every call with UNAVAILABLE, as a backend that is down. */
    private val failing = AtomicBoolean(false)
    private val server = CatalogueServer(catalogue, 0, object : ServerInterceptor {
        override fun <Q, A> interceptCall(call: ServerCall<Q, A>, headers: Metadata, next: ServerCallHandler<Q, A>): ServerCall.Listener<Q> {
            if (!failing.get()) return next.startCall(call, headers)
            call.close(Status.UNAVAILABLE, Metadata())
            return object : ForwardingServerCallListener<Q>() {
                override fun delegate() = object : ServerCall.Listener<Q>() {}
            }
        }
    })
    private val channel = testBackendChannel(server.port)
    private val db = ReviveDatabase.buildDatabase(context)
    private val config = fixedConfig(flags = false)

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
        db.close()
    }

    /** The category screen's model for the collection [id] titled [title], opened from its first page. */
    private fun model(id: Long, title: String): CategoryViewModel {
        val local = MotionsRepositoryImpl(db, SharedPrefsStore(context))
        val favourites = FavouritesRepositoryImpl(QuaroliaRepositoryImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider())
        val arguments = SavedStateHandle(mapOf("collectionId" to id, "title" to title, "isProCategory" to false))
        return CategoryViewModel(arguments, testCatalogue(db, local, channel, config), favourites, SubscriptionChecker(context))
    }

    /** Runs the main looper until the model's state is an [S] that [done] accepts. */
    private inline fun <reified S : DisplayState> CategoryViewModel.awaitState(done: (S) -> Boolean = { true }): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            (state.value as? S)?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("state stayed ${state.value}")
    }

    private fun trendingIds() = catalogue.collections.first { it.id == 2L }.items.map { it.motion }

    @Test
    fun pagesOfTwentyLoadUntilThePageWithoutANextCursor() = runBlocking {
        val model = model(2, "Trending")

        val first = model.awaitState<DisplayState.Content>()
        assertEquals(trendingIds().take(20), first.motions.map { it.id })
        assertFalse(first.endReached)

        LoadNextPageAction(model)()
        LoadNextPageAction(model)()
        val last = model.awaitState<DisplayState.Content>()
        assertEquals(trendingIds(), last.motions.map { it.id })
        assertTrue(last.endReached)
        assertEquals("Trending", last.title)

        // After the last page there is no cursor, so nothing more is asked for.
        failing.set(true)
        LoadNextPageAction(model)()
        assertEquals(last, model.state.value)
    }

    @Test
    fun aPageThatFailsShowsTheErrorAndRetryStartsAgainFromTheFirstPage() = runBlocking {
        val model = model(2, "Trending")
        model.awaitState<DisplayState.Content>()

        failing.set(true)
        LoadNextPageAction(model)()
        assertEquals(DisplayState.Error(title = "Trending"), model.state.value)

        failing.set(false)
        model.onEvent(MotionScreenEvent.Reset)
        val again = model.awaitState<DisplayState.Content>()
        assertEquals(trendingIds().take(20), again.motions.map { it.id })
        assertFalse(again.endReached)
    }
}
