package revive.app.feature.animate

import app.grpc.fixedConfig
import app.grpc.testBackendChannel

import app.grpc.testCatalogue
import ads.AdsConfig
import analytics.AnalyticsHub
import analytics.ErrorReporter
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.domain.result.ProcessingResult
import app.prefs.SharedPrefsStore
import app.recent.repository.RecentlyViewedMotionRepositoryImpl
import app.scene.ActorOrder
import app.scene.AnimateScreenArguments
import app.scene.BoundingBox
import app.scene.CircularAnimateArguments
import app.scene.PersonUiModel
import app.scene.Point
import app.scene.SavedClipArguments
import app.search.repository.SearchRepositoryImpl
import billing.SubscriptionChecker
import cache.MemoryCache
import clip.model.SavedClip
import contract.AnimateAction
import contract.AnimateEvent
import contract.AnimateViewState
import contract.ExitPopupEvent
import contract.NavigationEvent
import clip.ClipInfo
import dispatchers.DispatcherProvider
import events.ExternalEventSender
import interactor.AnimateInteractorImpl
import io.grpc.ManagedChannel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import local.MotionsRepositoryImpl
import mapper.MotionMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import profile.clips.SavedClipsDataSourceImpl
import recent.data.RecentlyViewedMotionDataSourceImpl
import revive.app.db.ReviveDatabase
import revive.app.feature.animate.presentation.AnimateViewModel
import scope.ApplicationScope
import sharing.ResultSharer
import stubs.Catalogue
import stubs.CatalogueServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimateViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val catalogue = Catalogue.read()
    private val server = CatalogueServer(catalogue, 0)
    private val channel: ManagedChannel = testBackendChannel(server.port)
    private val db = ReviveDatabase.buildDatabase(context)
    private val prefs = SharedPrefsStore(context)
    private val config = fixedConfig(flags = false)
    private val local = MotionsRepositoryImpl(db, prefs)
    private val clips = testCatalogue(db, local, channel, config)
    private val savedClips = SearchRepositoryImpl(
        SavedClipsDataSourceImpl(db.getSettingsDao()), db.getSyncInfoDao(), local, MotionMapper(), ApplicationScope(),
    )
    private val results = MemoryCache<String, ProcessingResult>()
    private val motionId = catalogue.collections.first { it.id == 2L }.items.first().motion!!


    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
        db.close()
    }

    private fun model(arguments: AnimateScreenArguments) = AnimateViewModel(
        SavedStateHandle(mapOf("arguments" to arguments, "searchQuery" to null, "isOnboarding" to false)),
        AnimateInteractorImpl(context),
        savedClips,
        ResultSharer(context),
        prefs,
        object : AdsConfig {
            override val freeCount = 3L
            override val frequency = 1L
            override fun defaults() = emptyMap<String, Any>()
        },
        ErrorReporter(AnalyticsHub(context, ExternalEventSender(context))),
        AppPreferences(prefs),
        SubscriptionChecker(context).apply { skus = app.config.RemoteSkuSource(config) },
        clips,
        RecentlyViewedMotionRepositoryImpl(RecentlyViewedMotionDataSourceImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider()),
        results,
        deeplink.AppsflyerDeeplinkManager(context, ErrorReporter(AnalyticsHub(context, ExternalEventSender(context)))),
    )

    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aProcessedPhotoIsAnimatedIntoAResultVideo() {
        val person = PersonUiModel("face_0", ActorOrder.Selected(0), BoundingBox(Point(0.3f, 0.2f), Point(0.7f, 0.6f)), BoundingBox(Point(120, 60), Point(280, 180)), false, false)
        results.put("r1", ProcessingResult("r1", 400, 300, "file:///photo.png", listOf(person), false))

        val model = model(CircularAnimateArguments(motionId, 2, "r1"))

        val result = await { model.state.value as? AnimateViewState.Result }
        assertTrue(result.content.file.exists())
        assertEquals(1, result.content.facesUsed)
        assertEquals("free users get the watermark", true, result.content.hasWatermark)
        assertEquals(1L, prefs.getLong("successful_animate_count", 0L))
    }

    @Test
    fun deletingASavedClipRemovesItFromTheSavedClips() = runBlocking {
        val motion = clips.getMotionById(null, motionId).getOrThrow()
        val video = File(context.cacheDir, "saved.mp4").apply { writeText("video") }
        val clip = savedClips.saveContent(SavedClip(null, video.absolutePath, 300, 400, motion, 1000)).getOrThrow()
        val model = model(SavedClipArguments(clip))
        val preview = await { model.state.value as? AnimateViewState.Preview }

        val actions = mutableListOf<AnimateAction>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { model.effects.collect { actions += it } }

        model.onEvent(AnimateEvent.DeleteClip(preview.content))

        assertEquals(AnimateAction.Close, await { actions.firstOrNull() })
        collecting.cancel()
        assertEquals(emptyList<SavedClip>(), savedClips.observeSavedClips().first())
        assertTrue(!video.exists())
    }

    @Test
    fun leavingAResultAsksOnceAndSaveAndExitSavesBeforeGoingBack() = runBlocking {
        prefs.putBoolean("is_onboarding_finished", true)
        results.put("r2", ProcessingResult("r2", 400, 300, "file:///photo.png", emptyList(), false))
        val model = model(CircularAnimateArguments(motionId, 2, "r2"))
        await { model.state.value as? AnimateViewState.Result }
        val actions = mutableListOf<AnimateAction>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { model.effects.collect { actions += it } }

        model.onEvent(NavigationEvent.Back)
        assertEquals(NavigationEvent.Back, await { (model.state.value as AnimateViewState.Result).pendingBackEvent })
        model.onEvent(ExitPopupEvent.SaveAndExit)

        assertEquals(listOf(AnimateAction.SaveCompleted, AnimateAction.Back), await { actions.takeIf { it.size == 2 }?.toList() })
        collecting.cancel()
        assertEquals(1, savedClips.observeSavedClips().first().size)
    }

    @Test
    fun aFailedRenderShowsTheErrorAndRetryRendersAgain() = runBlocking {
        results.put("r3", ProcessingResult("r3", 400, 300, "file:///photo.png", emptyList(), false))
        // No such motion in the catalogue, so the render fails.
        val model = model(CircularAnimateArguments(999_999, 2, "r3"))

        val failed = await { model.state.value as? AnimateViewState.Failed }
        assertTrue(failed.canRetry)
        assertEquals(revive.app.R.string.error_general_description, failed.messageRes)

        clips.saveClip(ClipInfo.ClipIds(999_999, "v", "p", "u", "t", "s", emptyList(), false, false, java.time.ZonedDateTime.now(), false, 2))
        model.onEvent(AnimateEvent.RetryTapped)

        assertTrue(await { model.state.value as? AnimateViewState.Result }.content.file.exists())
    }
}
