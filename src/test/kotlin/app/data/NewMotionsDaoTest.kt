package app.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import entity.NewMotionInfoEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewMotionsDaoTest {
    @Test
    fun newMotionsAreMarkedSeenAndPurgedByPublishDate() = runBlocking {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val dao = db.getActorDao()
        dao.insertAll(listOf(NewMotionInfoEntity(1, 100, false), NewMotionInfoEntity(2, 200, false), NewMotionInfoEntity(3, 300, false)))

        dao.markSeen(3)
        dao.markSeenBefore(250)
        dao.deleteBefore(150)

        assertEquals(listOf(NewMotionInfoEntity(2, 200, true), NewMotionInfoEntity(3, 300, true)), dao.getAll())
        assertEquals(dao.getAll(), dao.observeAll().first())
        db.close()
    }
}
