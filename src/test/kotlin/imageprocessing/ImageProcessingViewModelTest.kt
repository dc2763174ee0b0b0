package imageprocessing

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.domain.result.ImageProcessingScreenArguments
import app.domain.result.ProcessingResult
import app.image.ImageLoader
import app.scene.ActorOrder
import app.scene.BoundingBox
import app.scene.Point
import app.ui.effect.Action
import app.ui.effect.Effect
import app.ui.effect.Picker
import billing.SubscriptionChecker
import cache.MemoryCache
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import revive.app.config.RemoteConfig
import revive.app.feature.core.data.model.error.ReviveError

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageProcessingViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val results = MemoryCache<String, ProcessingResult>()

    // Two faces side by side on a 400x300 photo.
    private val twoFaces = object : FaceDetector {
        override suspend fun detect(uri: Uri) = DetectedFaces(
            400, 300,
            listOf(BoundingBox(Point(0.1f, 0.2f), Point(0.4f, 0.6f)), BoundingBox(Point(0.6f, 0.2f), Point(0.9f, 0.6f))),
        )
    }

    private fun limit(faces: Int) = object : RemoteConfig {
        override fun getPhotoCompressionLimit() = 1024
        override fun getMultifaceLimit() = faces
        override fun defaults() = emptyMap<String, Any>()
    }

    private fun model(faceLimit: Int = 3) = ImageProcessingViewModel(
        SavedStateHandle(mapOf("arguments" to ImageProcessingScreenArguments.Animate(5, 7, 1, listOf(Uri.parse("content://photos/1")), "cat", false))),
        twoFaces,
        results,
        SubscriptionChecker(context),
        ImageLoader(context, DispatcherProvider()),
        limit(faceLimit),
    ).also { idle() }

    private var model = model()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun send(action: Action) = model.onEvent(action).also { idle() }

    private fun picker() = model.state.value as Picker.DisplayFacePicker

    private fun effect() = runBlocking { withTimeout(1000) { model.effects.first() } }

    @Test
    fun withoutSubscriptionTheFacesPastTheActorsAreLockedUntilThePaywallIsPaid() {
        val (first, second) = picker().processingResult.persons
        assertEquals(ActorOrder.Selected(0), first.actorOrder)
        assertFalse(first.isLocked)
        assertTrue(second.isLocked)
        assertFalse(picker().hasMultipleActors)
        assertFalse(picker().isOverlapping)

        send(Action.SelectPerson(second))
        assertEquals(Effect.NavigateSubscriptionScreen(), effect())
        send(Action.OnSubscriptionResult(false))
        assertTrue(picker().processingResult.persons[1].isLocked)

        send(Action.OnSubscriptionResult(true))
        send(Action.SelectPerson(picker().processingResult.persons[1]))
        val result = picker().processingResult
        // One actor: the new pick takes the place of the first.
        assertEquals(listOf(ActorOrder.DefaultOrder, ActorOrder.Selected(0)), result.persons.map { it.actorOrder })

        send(Action.Continue(result))
        assertEquals(Effect.NavigateToAnimateScreen(5, 7, result.id, "cat", false, shouldPopBackstack = false), effect())
        assertEquals(result, results[result.id])
    }

    @Test
    fun morePersonsThanTheLimitShowTheErrorAndItsConfirmationLeaves() {
        model = model(faceLimit = 1)
        assertEquals(Picker.Dismiss, model.state.value)
        assertTrue(((effect() as Effect.ShowErrorDialog).error) is ReviveError.FaceLimitError)

        send(Action.Cancel)
        assertEquals(Effect.Dismiss, effect())
    }
}
