package app.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import effect.Effect
import entity.LayoutCollectionEntity
import entity.MotionActorEntity
import entity.MotionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Cover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase
import store.crossref.CoverCollectionCrossRef
import store.crossref.MotionActorCrossRef
import store.crossref.MotionCollectionCrossRef
import java.time.LocalDateTime
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueDaosTest {
    private val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
    private val created = LocalDateTime.of(2024, 5, 1, 10, 0)

    @After
    fun close() = db.close()

    @Test
    fun cachedCollectionReadsBackWithCoversMotionsAndActors() = runBlocking(Dispatchers.IO) {
        db.getLayoutCollectionDao().insert(listOf(LayoutCollectionEntity(7, "Trending", 2, true, 0, "next")))
        db.getCoverDao().insert(listOf(Cover(3, "Cover", null, "cp", 1, created)))
        db.getMotionDao().insert(listOf(MotionEntity("v1", 11, "p", "u", "Dance", "Sub", created, created.atZone(ZoneOffset.UTC), true, false, null)))
        db.getMotionActorDao().insert(listOf(MotionActorEntity("a1", "ap")))
        with(db.getSyncDao()) {
            insertCoverLinks(listOf(CoverCollectionCrossRef(3, 7, 1)))
            insertMotionLinks(listOf(MotionCollectionCrossRef("v1", 7, 4, true, 9, Effect.UNSPECIFIED)))
            insertActorLinks(listOf(MotionActorCrossRef("a1", "v1")))
        }

        val withCovers = db.getLayoutCollectionDao().getAllLayouts().single()
        assertEquals(LayoutCollectionEntity(7, "Trending", 2, true, 0, "next"), withCovers.collection)
        assertEquals(listOf(3L to 1), withCovers.covers.map { it.id to it.audience })
        val motion = db.getLayoutCollectionDao().getLayoutSummaries().single().motions.single()
        assertEquals(listOf("v1", "7", "4", "true", "9"), with(motion.entity) { listOf(videoId, "$collectionId", "$sortIndex", "$isPro", "$animateCount") })
        assertEquals(created, motion.entity.createdDate)
        assertEquals(listOf(MotionActorEntity("a1", "ap")), motion.actors)
        assertEquals(listOf(motion), db.getMotionDao().getMotionSummaries())
    }

    @Test
    fun collectionWithoutAudienceAbortsTheWholeInsert() = runBlocking(Dispatchers.IO) {
        val dao = db.getLayoutCollectionDao()
        assertThrows(NullPointerException::class.java) {
            runBlocking { dao.insert(listOf(LayoutCollectionEntity(1, "A", 1, false, 0, null), LayoutCollectionEntity(2, "B", 0, false, 1, null))) }
        }
        assertEquals(emptyList<Any>(), dao.getAllLayouts())
    }
}
