/*
 * Main Hilt activity: before super.onCreate it chooses the splash screen or the app theme, then
 * draws edge to edge and sets Compose content that builds the nav controller, engine, player cache
 * and AppState and passes them to MainContent inside AppTheme. After setContent it collects
 * remote-config activations and starts a startup job in applicationScope, logs a session start,
 * and, when the launch intent carries a local push payload, decodes the JSON to log an open event.
 * onDestroy logs the session end, and analytics.data is saved to and restored from the instance
 * state bundle. ReviveApp shows a snackbar when the network goes offline, and collectNavigation
 * turns deep links into navigation.
 */
package revive.app

import ads.AdProvider
import analytics.Analytics
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import appstate.AppState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.exoplayer2.upstream.cache.Cache
import com.ramcosta.composedestinations.rememberNavHostEngine
import config.FeatureFlagsImpl as FeatureToggles
import dagger.hilt.android.AndroidEntryPoint
import dispatchers.DispatcherProvider
import identity.InstanceIdProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.lifecycle.ApplicationLifecycle
import network.NetworkChecker
import push.LocalPush
import remoteconfig.RemoteConfigSource
import scope.ApplicationScope
import session.SessionManager
import snackbar.SnackbarState
import snackbar.Snackbars
import theme.Theme
import timber.log.Timber
import app.carousel.DisplayStrategy
import app.destinations.CarouselDestination
import app.destinations.CategoryScreenDestination
import app.display.model.DisplayItem
import app.home.collection.StartupMigration
import androidx.navigation.NavHostController
import deeplink.DeeplinkManager
import screen.RemoteConfigCollector
import screen.StartupJob
import video.PlayerCaches

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        const val NO_FLAGS = 0

        /**
         * The snackbar that tells when the network is lost and back.
         */
        @Composable
        fun ReviveApp(activity: MainActivity, boxScope: BoxScope) {
            // remember keeps one SnackbarState across recompositions.
            val snackbarState = remember { SnackbarState() }
            // collectAsState recomposes ReviveApp whenever isOnline emits a new value.
            val isOnline = activity.networkChecker.isOnline().collectAsState()
            // The current online value is the key, so the effect runs again on every change.
            LaunchedEffect(isOnline.value) {
                // Only the offline value shows a message; when the value turns back to online the
                // effect restarts, which cancels the previous coroutine, and nothing new is shown.
                if (!isOnline.value) snackbarState.show(activity.getString(R.string.network_offline))
            }
            // with(boxScope) is needed because align is a BoxScope extension; it pins the host to
            // the bottom center.
            Snackbars.Host(snackbarState, with(boxScope) { Modifier.align(Alignment.BottomCenter) })
        }
    }

    @Inject
    lateinit var appDispatchers: DispatcherProvider

    @Inject
    lateinit var applicationScope: ApplicationScope

    @Inject
    lateinit var applicationLifecycle: ApplicationLifecycle

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var instanceIdProvider: InstanceIdProvider

    @Inject
    lateinit var networkChecker: NetworkChecker

    @Inject
    lateinit var exoPlayerCache: Cache

    @Inject
    lateinit var remoteConfigSource: RemoteConfigSource

    @Inject
    lateinit var featureToggles: FeatureToggles

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var startupMigration: StartupMigration

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    /**
     * Opens each deep link's screen as it comes: a motion in the carousel, a collection in its
     * category screen.
     */
    suspend fun collectNavigation(navController: NavHostController) {
        // Collecting suspends until the flow ends or the calling coroutine is cancelled, so
        // navigation happens only while this call is active.
        deeplinkManager.getChannelFlow().collect { item ->
            when (item) {
                is DisplayItem.DisplayMotion ->
                    navController.navigate(CarouselDestination(DisplayStrategy.DisplayFromDeeplink(item.videoId, item.id), true, false).route)
                is DisplayItem.DisplayCategory -> navController.navigate(CategoryScreenDestination(item.id, "", false).route)
            }
        }
    }

    /** Created with the activity, so the ad network starts before the first ad is due. */
    @Inject
    lateinit var adProvider: AdProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdk = Build.VERSION.SDK_INT
        // Both branches finish before super.onCreate, so the first frame uses the chosen theme; on
        // 31 and above the splash screen API is used instead of setTheme.
        if (sdk >= Build.VERSION_CODES.S) {
            installSplashScreen()
        } else {
            setTheme(R.style.Theme_ReviveApp)
        }
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val systemUiController = rememberSystemUiController()
            // Keyed on the controller, so the action is rebuilt only when the controller changes;
            // SideEffect then runs it after every successful composition.
            val systemUiSetup = remember(systemUiController) { SystemBarsColorAction(systemUiController) }
            SideEffect(systemUiSetup)
            val navController = rememberNavController()
            val engine = rememberNavHostEngine()
            val lifecycleOwner = LocalLifecycleOwner.current
            val playerCache = PlayerCaches.rememberPlayerCache(exoPlayerCache)
            // Created once for this composition; this here is the activity.
            val appState = remember {
                AppState(this, appDispatchers, applicationScope, analytics, instanceIdProvider)
            }
            Theme.AppTheme {
                MainContent(playerCache, appState, engine, navController, lifecycleOwner)
            }
        }
        // Each activation emitted by the flow is passed to RemoteConfigCollector, with collection
        // launched in applicationScope rather than in a lifecycle scope.
        remoteConfigSource.activationFlow.onEach(RemoteConfigCollector(this)).launchIn(applicationScope)
        analytics.tracker.trackEvent(
            "client_session_start",
            mapOf("session_id" to analytics.data.sessionId)
        )
        // StartupJob runs on the background dispatcher, so onCreate does not wait for it.
        applicationScope.launch(appDispatchers.background, block = StartupJob(this))
        val extras = intent.extras
        if (extras != null) {
            val string = extras.getString("local_push_model")
            if (string != null) {
                // Holds either the decoded LocalPush or a Result.failure carrying the decoding
                // error.
                var result: Any
                try {
                    // Malformed or mismatched JSON throws here and is caught below.
                    result = Json.decodeFromString<LocalPush>(string)
                } catch (e: Throwable) {
                    result = Result.failure<LocalPush>(e)
                }
                // Only a decoded push is tracked; a failure skips this and is logged below.
                if (result is LocalPush) {
                    analytics.tracker.trackEvent(
                        "local_push_open",
                        mapOf(
                            "session_id" to analytics.data.sessionId,
                            "push_title" to result.title,
                            "push_subtitle" to result.subtitle,
                            "push_config" to result.config
                        )
                    )
                }
                // A decoded LocalPush is not a Result, so error stays null and nothing is logged.
                val error = (result as? Result<*>)?.exceptionOrNull()
                if (error != null) {
                    Timber.e(error)
                }
            }
        }
    }

    override fun onDestroy() {
        // Logged before super.onDestroy with the session id currently in analytics.data.
        analytics.tracker.trackEvent(
            "client_session_end",
            mapOf("session_id" to analytics.data.sessionId)
        )
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val parcelable = savedInstanceState.getParcelable<Analytics.SavedData>("saved_data_extra")
        // If the bundle has no saved entry, data falls back to SavedData(0).
        analytics.data = parcelable ?: Analytics.SavedData(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onRestoreInstanceState reads.
        outState.putParcelable("saved_data_extra", analytics.data)
    }
}
