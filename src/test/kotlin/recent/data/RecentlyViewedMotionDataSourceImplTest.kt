package recent.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import effect.Effect
import entity.MotionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import relation.MotionViewWithActors
import revive.app.db.ReviveDatabase
import store.crossref.MotionCollectionCrossRef
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentlyViewedMotionDataSourceImplTest {
    @Test
    fun motionMarkedViewedByPackAndIdIsListedOnce() = runBlocking(Dispatchers.IO) {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val created = LocalDateTime.of(2024, 5, 1, 10, 0)
        db.getMotionDao().insert(listOf(MotionEntity("v1", 11, "p", "u", "Dance", "Sub", created, ZonedDateTime.of(created, ZoneOffset.UTC), false, false, null)))
        db.getSyncDao().insertMotionLinks(listOf(7L, 8L).map { MotionCollectionCrossRef("v1", it, 0, false, 0, Effect.UNSPECIFIED) })
        val source = RecentlyViewedMotionDataSourceImpl(db.getMotionDao())

        source.setMotionViewed(7, 11)

        val recent = source.getRecentMotions().map { (it as MotionViewWithActors).entity }
        assertEquals(listOf("v1"), recent.map { it.videoId })
        assertEquals(true, recent.single().isRecentlyViewed)
        db.close()
    }
}
