package app.recent.repository

import android.app.Application
import clip.ClipInfo
import androidx.test.core.app.ApplicationProvider
import dispatchers.DispatcherProvider
import effect.Effect
import entity.MotionEntity
import kotlinx.coroutines.runBlocking
import mapper.MotionMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recent.data.RecentlyViewedMotionDataSourceImpl
import revive.app.db.ReviveDatabase
import store.crossref.MotionCollectionCrossRef
import java.time.LocalDateTime
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentlyViewedMotionRepositoryImplTest {
    @Test
    fun motionViewedByCollectionAndIdComesBackAsClip() = runBlocking {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val created = LocalDateTime.of(2024, 5, 1, 10, 0)
        db.getMotionDao().insert(listOf(MotionEntity("v1", 11, "p", "u", "Dance", "Sub", created, created.atZone(ZoneOffset.UTC), false, false, null)))
        db.getSyncDao().insertMotionLinks(listOf(MotionCollectionCrossRef("v1", 7, 0, true, 0, Effect.UNSPECIFIED)))
        val repository = RecentlyViewedMotionRepositoryImpl(RecentlyViewedMotionDataSourceImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider())
        val seen = ClipInfo.ClipIds(11, "", "p", "u", "Dance", "Sub", emptyList(), false, false, created.atZone(ZoneOffset.UTC), false, 7)

        assertEquals(emptyList<ClipInfo.ClipIds>(), repository.findAll().getOrThrow())
        repository.addToRecentlyViewed(seen).getOrThrow()

        assertEquals(listOf("v1" to 7L), repository.findAll().getOrThrow().map { it.videoId to it.collectionId })
        db.close()
    }
}
