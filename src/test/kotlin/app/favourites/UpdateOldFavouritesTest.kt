package app.favourites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.CollectionItem
import app.grpc.testBackendChannel
import app.prefs.SharedPrefsStore
import effect.Effect
import home.remote.MotionsRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import model.OldFavourite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase
import stubs.Catalogue
import stubs.CatalogueServer
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateOldFavouritesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = CatalogueServer(Catalogue.read(), 0)
    private val channel = testBackendChannel(server.port)
    private val db = ReviveDatabase.buildDatabase(context)
    private val local = MotionsRepositoryImpl(db, SharedPrefsStore(context))
    private val move = UpdateOldFavourites(db.getOldFavouritesDao(), db.getMotionDao(), MotionsRemoteDataSourceImpl(channel), local)

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
        db.close()
    }

    /** Motion 101 is stored in collection 2; 105 is not stored at all. */
    private fun storeOldFavourites() = runBlocking(Dispatchers.IO) {
        local.saveMotions(2, listOf(CollectionItem.Motion(101, 2, "t", "s", "p", "u", emptyList(), false, ZonedDateTime.now(), "vid-101", 0, Effect.UNSPECIFIED)))
        db.openHelper.writableDatabase.execSQL("insert into old_favourites (id, collection_id) values (?, ?), (?, ?)", arrayOf<Any>(101, 2, 105, 3))
    }

    private fun favourites() = runBlocking(Dispatchers.IO) { db.getMotionDao().getMotionSummaries().map { it.entity.videoId to it.entity.collectionId } }

    @Test
    fun storedFavouritesAreMarkedAndMissingOnesFetchedIntoTheFavouritesCollection() = runBlocking(Dispatchers.IO) {
        storeOldFavourites()

        move().getOrThrow()

        assertEquals(setOf("vid-101" to 2L, "vid-105" to -2L), favourites().toSet())
        assertEquals(emptyList<OldFavourite>(), db.getOldFavouritesDao().getAll())
    }

    @Test
    fun aFavouriteThatCannotBeFetchedStaysForTheNextRun() = runBlocking(Dispatchers.IO) {
        storeOldFavourites()
        server.close()

        move().getOrThrow()

        assertEquals(listOf("vid-101" to 2L), favourites())
        assertEquals(listOf(OldFavourite(105, 3)), db.getOldFavouritesDao().getAll())
    }
}
