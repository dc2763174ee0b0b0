package revive.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Size
import androidx.activity.OnBackPressedDispatcher
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.NavController
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.StreamConfigurationMapBuilder
import stubs.Catalogue
import stubs.CatalogueServer

/**
 * The app as a user runs it: the backend stand-in on a free loopback port, a network with internet,
 * MainActivity through the real application (Hilt, nav host), taps and typing by visible text. With
 * [onboarded] the first run's onboarding counts as finished, so the splash opens home. With
 * [remoteConfig] the Remote Config stand-in serves the values of stubs/server/remote_config.json.
 */
class AppDriver(private val onboarded: Boolean = true, private val remoteConfig: Boolean = false) : TestRule {
    val server = CatalogueServer(Catalogue.read())
    val compose = createAndroidComposeRule<MainActivity>()

    override fun apply(base: Statement, description: Description): Statement {
        val app = compose.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                System.setProperty("revive.backend.port", server.port.toString())
                val context = ApplicationProvider.getApplicationContext<Context>()
                val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
                val capabilities = ShadowNetworkCapabilities.newInstance()
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
                addCameras(context)
                if (onboarded) {
                    context.getSharedPreferences("revive_prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("is_onboarding_finished", true).commit()
                }
                if (remoteConfig) System.setProperty(REMOTE_CONFIG, File("stubs/server/remote_config.json").absolutePath)
                try {
                    server.use { app.evaluate() }
                } finally {
                    System.clearProperty(REMOTE_CONFIG)
                }
            }
        }
    }

    /** Gives the host a back and a front camera (photos as JPEG, preview and analysis streams at 4:3 and 16:9). */
    private fun addCameras(context: Context) {
        val cameras = shadowOf(context.getSystemService(CameraManager::class.java))
        for ((id, facing) in listOf("0" to CameraMetadata.LENS_FACING_BACK, "1" to CameraMetadata.LENS_FACING_FRONT)) {
            val streams = StreamConfigurationMapBuilder.newBuilder()
            for (format in listOf(HAL_BLOB, HAL_PRIVATE, ImageFormat.YUV_420_888)) {
                for (size in listOf(Size(1440, 1080), Size(1920, 1080), Size(640, 480))) streams.addOutputSize(format, size)
            }
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).run {
                set(CameraCharacteristics.LENS_FACING, facing)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
            }
            cameras.addCamera(id, characteristics)
        }
        // CameraX starts up on its own threads; started here, the app's camera screen finds it ready on the main thread, as on a phone.
        ProcessCameraProvider.getInstance(context).get(10, TimeUnit.SECONDS)
    }

    /** Puts a picture in the device's media store (with its permission granted, if [grant]); returns its content uri. */
    fun putPhoto(grant: Boolean = true): android.net.Uri {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        if (!mediaStore) {
            MediaStoreProvider.clear()
            org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
            mediaStore = true
        }
        if (grant) shadowOf(context).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        return MediaStoreProvider.put(context.cacheDir)
    }

    private var mediaStore = false

    /** Lets frames, the main looper and the app's background work run for [ms] of the app's time. */
    fun settle(ms: Long = 1_000) {
        compose.mainClock.autoAdvance = false
        repeat((ms / STEP_MS).toInt()) {
            compose.mainClock.advanceTimeBy(STEP_MS)
            ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Settles until a node shows [text] (text or content description), at most [timeoutMs] of app time. */
    fun waitFor(text: String, timeoutMs: Long = 15_000): Boolean {
        var waited = 0L
        while (!shows(text)) {
            if (waited >= timeoutMs) return false
            settle(STEP_MS * 5)
            waited += STEP_MS * 5
        }
        return true
    }

    fun shows(text: String) = compose.onAllNodes(matching(text), useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()

    /**
     * Taps the node that shows [text], once it is shown, then lets the screen settle: the first one in the
     * topmost window that shows it (a dialog's over the screen's).
     */
    fun tap(text: String) {
        check(waitFor(text)) { "no \"$text\" on the screen: ${texts()}" }
        val nodes = compose.onAllNodes(matching(text), useUnmergedTree = true)
        val roots = nodes.fetchSemanticsNodes().map { node -> generateSequence(node) { it.parent }.last().id }
        nodes[roots.indexOf(roots.last())].performClick()
        settle()
    }

    /** Types [text] into the first text field ([field] names its text or label, or empty for any). */
    fun type(field: String, text: String) {
        compose.onAllNodes(textField(field)).onFirst().performTextInput(text)
        settle()
    }

    /** Presses the keyboard's action key (search, done, go) in the first text field named as in [type]. */
    fun submit(field: String = "") {
        compose.onAllNodes(textField(field)).onFirst().performImeAction()
        settle()
    }

    private fun textField(field: String) = if (field.isEmpty()) hasSetTextAction() else hasSetTextAction() and matching(field)

    /** Answers the system's permission dialog for the app's last request with "Allow". */
    fun allow() {
        compose.activityRule.scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission ?: return@onActivity
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED },
            )
            // The system ends the request in progress when it answers; until then a new request is refused as cancelled.
            org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        }
        settle()
    }

    /** Opens [link] as the system does: a view intent to DeeplinkActivity, which hands it on to the app. */
    fun open(link: String) {
        org.robolectric.Robolectric.buildActivity(
            revive.app.feature.deeplink.presentation.DeeplinkActivity::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)),
        ).setup()
        settle()
    }

    fun back() {
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** The visible texts and content descriptions, in tree order (windows such as dialogs after the screen). */
    fun texts(): List<String> {
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        return generateSequence(roots) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten().flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }.toList()
    }

    /** Writes what is on the screen to [name].png and its texts to [name].txt under target/. */
    fun capture(name: String) {
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/$name.txt").writeText(texts().joinToString("\n", postfix = "\n"))
    }

    /** The nav host's controller, found from the back callbacks the host gives the activity (it keeps it in its composition). */
    val navController: NavController
        get() {
            val dispatcher = compose.activity.onBackPressedDispatcher
            val callbacks = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks")
                .apply { isAccessible = true }.get(dispatcher) as Iterable<*>
            val seen = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
            return callbacks.firstNotNullOf { reachable(it!!, 6, seen) }
        }

    private fun reachable(value: Any, depth: Int, seen: MutableSet<Any>): NavController? {
        if (value is NavController) return value
        if (depth == 0 || !seen.add(value)) return null
        var type: Class<*>? = value.javaClass
        while (type != null && !type.name.startsWith("java.")) {
            for (field in type.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers) || field.type.isPrimitive) continue
                val next = runCatching { field.isAccessible = true; field.get(value) }.getOrNull() ?: continue
                reachable(next, depth - 1, seen)?.let { return it }
            }
            type = type.superclass
        }
        return null
    }

    private fun matching(text: String): SemanticsMatcher = hasText(text) or hasContentDescription(text)

    private companion object {
        const val STEP_MS = 100L
        const val REMOTE_CONFIG = "revive.remoteconfig.file"
        /** The camera HAL's formats for JPEG and for the implementation's own (preview) buffers. */
        const val HAL_BLOB = 0x21
        const val HAL_PRIVATE = 0x22
    }
}
