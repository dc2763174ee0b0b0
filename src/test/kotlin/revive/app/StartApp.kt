package revive.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.Catalogue
import stubs.CatalogueServer

/**
 * The README's start command: starts the backend stand-in, launches MainActivity through the real
 * application, lets the screen settle and writes target/screen.png and target/screen.txt (the
 * visible texts). Not part of the test run: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val server = CatalogueServer(Catalogue.read()).also {
        System.setProperty("revive.backend.port", it.port.toString())
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        server.use {
            // Frames and the main looper advance together, so the splash's wait runs out too.
            rule.mainClock.autoAdvance = false
            repeat((SETTLE_MS / 100).toInt()) {
                rule.mainClock.advanceTimeBy(100)
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
            val root = rule.onRoot(useUnmergedTree = true)
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val texts = generateSequence(listOf(root.fetchSemanticsNode())) { nodes ->
                nodes.flatMap(SemanticsNode::children).ifEmpty { null }
            }.flatten().flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }.toList()
            File("target/screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        }
    }

    private companion object {
        const val SETTLE_MS = 3_000L
    }
}
