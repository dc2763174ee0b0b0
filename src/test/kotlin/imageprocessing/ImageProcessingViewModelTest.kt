package imageprocessing

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.domain.result.ImageProcessingScreenArguments
import app.domain.result.ImageProcessingScreenEvent
import app.domain.result.ProcessingResult
import app.scene.ActorOrder
import app.scene.CircularAnimateArguments
import cache.MemoryCache
import imageprocessing.contract.ImageProcessingAction
import imageprocessing.contract.ImageProcessingUiState
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageProcessingViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val results = MemoryCache<String, ProcessingResult>()

    private fun model(photo: Uri) = ImageProcessingViewModel(
        SavedStateHandle(mapOf("arguments" to ImageProcessingScreenArguments.Animate(5, 7, 1, listOf(photo), "cat", false))),
        CentreFaceDetector(context),
        results,
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun facesFoundOnThePhotoGoOnToTheAnimateScreen() {
        val photo = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", this) }
        val model = model(Uri.fromFile(photo))

        val content = model.state.value as ImageProcessingUiState.Content
        val person = content.result.persons.single()
        assertEquals(ActorOrder.Selected(0), person.actorOrder)
        assertEquals(120, person.absoluteBBox.topLeft.x)
        assertEquals(180, person.absoluteBBox.bottomRight.y)

        model.onEvent(ImageProcessingScreenEvent.FaceClick(person))
        shadowOf(Looper.getMainLooper()).idle()
        val unselected = (model.state.value as ImageProcessingUiState.Content).result
        assertEquals(ActorOrder.DefaultOrder, unselected.persons.single().actorOrder)
        model.onEvent(ImageProcessingScreenEvent.FaceClick(person))
        shadowOf(Looper.getMainLooper()).idle()
        val result = (model.state.value as ImageProcessingUiState.Content).result
        assertEquals(ActorOrder.Selected(0), result.persons.single().actorOrder)

        model.onEvent(ImageProcessingScreenEvent.ContinueClick(result))
        shadowOf(Looper.getMainLooper()).idle()
        val action = runBlocking { withTimeout(1000) { model.effects.first() } } as ImageProcessingAction.OpenAnimate
        assertEquals(CircularAnimateArguments(5, 7, result.id), action.arguments)
        assertEquals("cat", action.searchQuery)
        assertEquals(result, results[result.id])
    }

    @Test
    fun aPhotoThatCannotBeReadFails() {
        val model = model(Uri.fromFile(File("/nonexistent/photo.png")))

        assertTrue(model.state.value is ImageProcessingUiState.Failed)
    }
}
