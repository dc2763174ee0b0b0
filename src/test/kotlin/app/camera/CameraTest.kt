package app.camera

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val results = mutableListOf<Uri?>()
    private val navigator = object : ResultBackNavigator<Uri> {
        override fun navigateBack(result: Uri, onlyIfResumed: Boolean) {
            results += result
        }

        override fun setResult(result: Uri) {}

        override fun navigateBack(onlyIfResumed: Boolean) {
            results += null
        }
    }

    @Test
    fun withoutACameraTheErrorIsShownAndConfirmingLeaves() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Camera(navigator) }
        rule.waitUntil(5_000) { rule.onAllNodesWithTextExists("Camera unavailable") }
        rule.onNodeWithText("Got it").performClick()
        assertEquals(listOf<Uri?>(null), results)
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun onlyACapturedPhotoSurvivesSaving() {
        val scope = androidx.compose.runtime.saveable.SaverScope { true }
        val photo = File("/data/photo.jpg")
        for ((state, restored) in listOf(
            CaptureState.Captured(photo) to CaptureState.Captured(photo),
            CaptureState.Capturing to CaptureState.Idle,
        )) {
            val saved = ImageStateSaver(scope, androidx.compose.runtime.mutableStateOf(state))
            assertEquals(restored, ImageStateRestorer(saved)?.value)
        }
    }
}
