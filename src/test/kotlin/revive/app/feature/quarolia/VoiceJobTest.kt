package revive.app.feature.quarolia

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import revive.app.AppDriver

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VoiceJobTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val app = AppDriver()

    /** From home to the voice screen with a popular photo from the stand-in, recording for two seconds. */
    private fun record() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO)
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        app.tap("Lipsync button")
        app.tap("Select from gallery")
        app.tap("Popular photo")
        app.tap("Continue")
        app.tap("Record")
        app.settle(2_000)
        assertTrue(app.texts().toString(), app.shows("0:02 / 0:30"))
    }

    @Test
    fun aRecordedVoiceIsGivenToAPopularPhotoAndTheResultShows() {
        record()
        // At 30 seconds the recording ends and is kept.
        assertTrue(app.texts().toString(), app.waitFor("Retake", 40_000))
        app.tap("Next")
        assertTrue(app.texts().toString(), app.waitFor("Share"))
        // The voice went up as WAV: 16 kHz mono 16-bit samples from the microphone's shadow.
        val wav = File(context.cacheDir, "voice/recording.wav").readBytes()
        assertEquals("RIFF", String(wav, 0, 4))
        assertEquals("WAVE", String(wav, 8, 4))
    }

    @Test
    fun aFailedUploadBringsTheRecorderBack() {
        record()
        app.server.close()
        app.tap("Next")
        assertTrue(app.texts().toString(), app.waitFor("Retake"))
        assertTrue(app.shows("Next"))
    }
}
