package app.quarolia.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import effect.Effect
import entity.MotionEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class QuaroliaRepositoryImplTest {
    @Test
    fun favouriteTogglesOnAndOffAndUnknownMotionGivesNull() = runBlocking {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val created = LocalDateTime.of(2024, 5, 1, 10, 0)
        db.getMotionDao().insert(listOf(MotionEntity("v1", 11, "p", "u", "Dance", "Sub", created, created.atZone(ZoneOffset.UTC), false, false, null)))
        db.getSyncDao().insertMotionLinks(listOf(MotionCollectionCrossRef("v1", 7, 0, false, 0, Effect.UNSPECIFIED)))
        val favourites = QuaroliaRepositoryImpl(db.getMotionDao())

        assertEquals(true, favourites.toggleFavourite("v1"))
        assertEquals(listOf("v1"), favourites.loadItems().map { it.entity.videoId })
        assertEquals(favourites.loadItems(), favourites.observeItems().first())
        assertEquals(false, favourites.toggleFavourite(11, 7))
        assertEquals(emptyList<Any>(), favourites.loadItems())
        assertNull(favourites.toggleFavourite("missing"))
        db.close()
    }
}
