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
import stubs.Catalogue

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VoiceJobTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The one popular photo is the picture putPhoto puts on the device, so it loads without the internet.
    @get:Rule
    val app = AppDriver(catalogue = Catalogue.read().let { it.copy(popular = it.popular.take(1).map { photo -> photo.copy(url = "file://${context.cacheDir}/photo-1.png") }) })

    /** From home to the voice screen with the popular photo, recording for two seconds. */
    private fun record() {
        app.putPhoto()
        app.settle(3_000)
        if (app.shows("Close")) app.tap("Close")
        app.tap("Lipsync button")
        app.tap("Select from gallery")
        app.tap("Popular photo")
        app.tap("Continue")
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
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
