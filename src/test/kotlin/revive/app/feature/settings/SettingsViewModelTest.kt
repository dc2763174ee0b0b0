package revive.app.feature.settings

import androidx.test.core.app.ApplicationProvider
import app.settings.AppSettings
import billing.SubscriptionChecker
import contract.SettingsUiEvent
import contract.SettingsViewEvent
import dispatchers.DispatcherProvider
import effect.Effect
import entity.MotionEntity
import identity.InstanceIdProvider
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import revive.app.ReviveApplication
import revive.app.db.ReviveDatabase
import revive.app.feature.settings.ui.vm.DataEraser
import revive.app.feature.settings.ui.vm.SettingsResources
import revive.app.feature.settings.ui.vm.SettingsViewModel
import store.crossref.MotionCollectionCrossRef

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<ReviveApplication>()
    private val db = ReviveDatabase.buildDatabase(app)

    private fun model() = SettingsViewModel(
        SubscriptionChecker(app),
        DataEraser(db, DispatcherProvider(), AppSettings(app)),
        app.analytics,
        SettingsResources(app),
        InstanceIdProvider(),
    )

    private fun count(table: String) = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun eraseDataEmptiesTheLocalDatabase() {
        val created = LocalDateTime.of(2024, 5, 1, 10, 0)
        runBlocking {
            db.getMotionDao().insert(listOf(MotionEntity("v1", 11, "p", "u", "Dance", "Sub", created, created.atZone(ZoneOffset.UTC), false, false, null)))
            db.getSyncDao().insertMotionLinks(listOf(MotionCollectionCrossRef("v1", 7, 0, false, 0, Effect.UNSPECIFIED)))
        }
        val model = model()

        model.sendEvent(SettingsUiEvent.EraseData)
        waitFor { count("motion") == 0 }

        assertEquals(0, count("motion"))
        assertEquals(0, count("motion_collection_cross_ref"))
    }

    @Test
    fun anEraseThatFailsShowsAnError() {
        val model = model()
        db.openHelper.writableDatabase.execSQL("DROP TABLE saved_clip")

        model.sendEvent(SettingsUiEvent.EraseData)
        var effect: SettingsViewEvent? = null
        waitFor { effect = runBlocking { withTimeoutOrNull(10) { model.effects.first() } }; effect != null }

        assertEquals(SettingsViewEvent.ShowError, effect)
    }
}
