package local

import app.grpc.fixedConfig

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.CollectionItem
import clip.ClipInfo
import config.FeatureFlagsImpl
import effect.Effect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import revive.app.db.ReviveDatabase
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewMotionsDataSourceImplTest {
    private val flagOn = fixedConfig(flags = true)

    private fun motion(id: Long, publishedAt: ZonedDateTime) =
        CollectionItem.Motion(id, 7, "t", "s", "p", "u", emptyList(), false, publishedAt, "v$id", 0, Effect.UNSPECIFIED)

    private fun clip(id: Long) =
        ClipInfo.ClipIds(id, "v$id", "p", "u", "t", "s", emptyList(), false, false, ZonedDateTime.now(), false, 7)

    @Test
    fun recentMotionsStayNewUntilViewed() = runBlocking {
        val db = ReviveDatabase.buildDatabase(ApplicationProvider.getApplicationContext<Application>())
        val source = NewMotionsDataSourceImpl(db.getActorDao(), FeatureFlagsImpl(flagOn))
        val now = ZonedDateTime.now()

        source.saveNewMotions(arrayListOf(motion(1, now.minusHours(1)), motion(2, now.minusHours(2)), motion(3, now.minusDays(4))))
        source.markAsViewed(clip(2))

        assertEquals(listOf(true, false, false), source.updateNewStatus(listOf(clip(1), clip(2), clip(3))).map { it.viewed })
        db.close()
    }
}
