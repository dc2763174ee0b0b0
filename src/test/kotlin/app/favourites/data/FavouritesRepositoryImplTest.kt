package app.favourites.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.quarolia.repository.QuaroliaRepositoryImpl
import dispatchers.DispatcherProvider
import effect.Effect
import entity.MotionEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.MotionMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase
import store.crossref.MotionCollectionCrossRef
import java.time.LocalDateTime
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesRepositoryImplTest {
    @Test
    fun favouriteToggledByVideoIdIsListedAsClip() = runBlocking {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val created = LocalDateTime.of(2024, 5, 1, 10, 0)
        db.getMotionDao().insert(listOf(MotionEntity("v1", 11, "p", "u", "Dance", "Sub", created, created.atZone(ZoneOffset.UTC), false, false, null)))
        db.getSyncDao().insertMotionLinks(listOf(MotionCollectionCrossRef("v1", 7, 0, false, 0, Effect.UNSPECIFIED)))
        val favourites = FavouritesRepositoryImpl(QuaroliaRepositoryImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider())

        assertEquals(true, favourites.toggleFavourite("v1"))

        val clips = favourites.findAll().getOrThrow()
        assertEquals(listOf(Triple(11L, 7L, true)), clips.map { Triple(it.id, it.collectionId, it.isFavourite) })
        assertEquals(clips, favourites.findAllAsFlow().first())
        db.close()
    }
}
