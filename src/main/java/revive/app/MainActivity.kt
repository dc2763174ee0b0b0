package revive.app

import analytics.Analytics
import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.g0_2
import appstate.AppState
import b5.e0_2
import com.google.android.exoplayer2.upstream.cache.Cache
import coroutines.ApplicationScope
import coroutines.DispatcherProvider
import app.toolbar.o_2
import dagger.hilt.android.AndroidEntryPoint
import f4.b1_2
import f4.c1_2
import features.FeatureToggles
import g1.d0_2
import g1.g
import g1.u0_2
import i3.r_2
import identity.InstanceIdProvider
import im.p_2
import javax.inject.Inject
import jm.z_2
import lifecycle.ApplicationLifecycle
import network.NetworkChecker
import push.LocalPush
import remoteconfig.RemoteConfigSource
import screen.NetworkStatusEffect
import screen.RemoteConfigCollector
import screen.ReviveAppRestart
import screen.StartupJob
import session.SessionManager
import snackbar.SnackbarState
import snackbar.Snackbars
import t0.m_2
import theme.Theme
import video.PlayerCaches

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun ReviveApp(activity: MainActivity, boxScope: m_2, composer: g, changed: Int) {
            val restartGroup = composer.h(1979612546)
            d0_2.a_5
            restartGroup.r(-492369756)
            var state = restartGroup.c0()
            // SnackbarState is created on the first pass only and stored, so later recompositions
            // keep the same instance.
            if (state == g.a_2.a) {
                state = SnackbarState()
                restartGroup.G0(state)
            }
            restartGroup.S(false)
            val snackbarState = state as SnackbarState
            val isOnline = androidx.lifecycle.h_2.k(activity.networkChecker.isOnline(), restartGroup)
            // The current online value is passed as the key together with NetworkStatusEffect,
            // which gets the state, snackbar state and activity.
            u0_2.d(isOnline.value, NetworkStatusEffect(isOnline, snackbarState, activity, null), restartGroup)
            Snackbars.Host(
                snackbarState,
                b2.b_2.z(boxScope.d(r1.h_2.a_2.c, r1.a_2.a_3.h)),
                null,
                restartGroup,
                8,
                4
            )
            val recomposeScope = restartGroup.V()
            // A null scope means nothing can restart this group; otherwise ReviveAppRestart
            // replays it with the same activity, boxScope and changed.
            if (recomposeScope != null) {
                recomposeScope.d = ReviveAppRestart(activity, boxScope, changed)
            }
        }
    }

    @Inject
    lateinit var appDispatchers: DispatcherProvider

    @Inject
    lateinit var applicationScope: ApplicationScope

    @Inject
    lateinit var helper: ApplicationLifecycle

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

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdk = Build.VERSION.SDK_INT
        // Both branches finish before super.onCreate, so the first frame uses the chosen theme; on
        // 31 and above c4.a_2 is used instead of setTheme.
        if (sdk >= 31) {
            (if (sdk >= 31) c4.a_2(this) else c4.b_2(this)).a()
        } else {
            setTheme(R.style.Theme_ReviveApp)
        }
        super.onCreate(savedInstanceState)
        val activityWindow = window
        // The window call splits at API 30 between c1_2 and b1_2; both get this window and false.
        if (sdk >= 30) {
            c1_2.a(activityWindow, false)
        } else {
            b1_2.a(activityWindow, false)
        }
        d.h_2.a(this, o_2.J(28399002, p_2 { o, o1 ->
            val composer = o as g
            if (((o1 as Number).toInt() and 0xb) == 2 && composer.i()) {
                composer.z()
            } else {
                d0_2.a_5
                ub.c_2.b
                composer.r(-715745933)
                composer.r(1009281237)
                val localView = g0_2.f_4
                val parent = composer.s(localView).parent
                val windowProvider = parent as? r_2
                var hostWindow = windowProvider?.getWindow_2()
                if (hostWindow == null) {
                    // Walk up the context chain to the hosting activity
                    var context = composer.s(localView).context
                    while (true) {
                        if (context is Activity) {
                            hostWindow = context.window
                            break
                        }
                        // A context that is neither an activity nor a wrapper ends the walk with
                        // no window, and the controller then gets null.
                        if (context !is ContextWrapper) {
                            hostWindow = null
                            break
                        }
                        context = context.baseContext
                    }
                }
                d0_2.a_5
                composer.H()
                val view = composer.s(g0_2.f_4)
                composer.r(511388516)
                val controllerKeysChanged = composer.I(view) or composer.I(hostWindow)
                var controller = composer.t()
                // The controller is rebuilt only when the view or window changes; otherwise the
                // stored one is reused.
                if (controllerKeysChanged || controller == g.a_2.a) {
                    controller = ub.a_2(view, hostWindow)
                    composer.m(controller)
                }
                composer.H()
                val systemUiController = controller as ub.a_2
                composer.H()
                composer.r(1157296644)
                val controllerChanged = composer.I(systemUiController)
                var effect = composer.t()
                // SystemUiSetup is recreated only for a new controller.
                if (controllerChanged || effect == g.a_2.a) {
                    effect = SystemUiSetup(systemUiController)
                    composer.m(effect)
                }
                composer.H()
                u0_2.g(effect as im.a_2, composer)
                val navController = bn.f_2.y(arrayOf<e0_2>(), composer)
                composer.r(-110445691)
                val alignment = r1.a_2.a_3.e
                val options = ak.j_2(null, null, 15)
                val emptyMap = xl.w_2.c
                val scopeHolder = androidx.lifecycle.h_2.P(composer)
                composer.r(-492369756)
                var navigator = composer.t()
                val empty = g.a_2.a
                // The navigator is built once with an empty map and kept for the life of this
                // composition.
                if (navigator == empty) {
                    navigator = zj.b_2(alignment, options, emptyMap, scopeHolder)
                    composer.m(navigator)
                }
                composer.H()
                val sheetNavigator = navigator as zj.b_2
                composer.H()
                val lifecycleOwner = composer.s(g0_2.d_4)
                val playerCache = PlayerCaches.rememberPlayerCache(exoPlayerCache, composer)
                val activity = this@MainActivity
                composer.r(-492369756)
                var state = composer.t()
                // AppState is created once per composition and then reused; a recreated activity
                // builds a new composition and so a new AppState.
                if (state == empty) {
                    state = AppState(
                        activity,
                        activity.appDispatchers,
                        activity.applicationScope,
                        activity.analytics,
                        activity.instanceIdProvider
                    )
                    composer.m(state)
                }
                composer.H()
                val appState = state as AppState
                Theme.AppTheme(
                    null,
                    null,
                    null,
                    o_2.I(
                        composer,
                        -1775112375,
                        MainContent(playerCache, appState, activity, sheetNavigator, navController, lifecycleOwner)
                    ),
                    composer,
                    3072,
                    7
                )
            }
            wl.m_2.a
        }, true))
        // The collected flow is handed to applicationScope rather than to a scope of this
        // activity.
        val configUpdates = remoteConfigSource.updates()
        val collector = RemoteConfigCollector(null, this)
        val collectedUpdates = xm.g0_2(collector, configUpdates)
        ak.f_2.J0(collectedUpdates, applicationScope)
        // Logged on every onCreate, including recreation after a configuration change; it runs
        // before onRestoreInstanceState, so the id is the one held before saved data is applied.
        analytics.tracker.a.a(
            "client_session_start",
            ak.f_2.O0(wl.g("session_id", analytics.data.sessionId))
        )
        // StartupJob runs on the background dispatcher in applicationScope, off the main thread.
        um.g.b(applicationScope, appDispatchers.background, 0, StartupJob(null, this), 2)
        val extras = intent.extras
        if (extras != null) {
            val string = extras.getString("local_push_model")
            if (string != null) {
                var result: Any
                // Any decode failure, including an invalid payload, is caught and kept as the
                // result, so launch continues.
                try {
                    val json = hn.a_2.d
                    result = json.a(ak.f_2.d1(json.b, z_2.b(LocalPush::class.java)), string) as LocalPush
                } catch (e: Throwable) {
                    result = androidx.lifecycle.h_2.n(e)
                }
                val pushAnalytics = analytics
                // The open event is logged only for a decoded push; a failure skips it and is
                // reported below.
                if (result !is wl.h_2.a_2) {
                    val localPush = result as LocalPush
                    pushAnalytics.tracker.a.a(
                        "local_push_open",
                        xl.e0_2.y1(
                            wl.g("session_id", pushAnalytics.data.sessionId),
                            wl.g("push_title", localPush.title),
                            wl.g("push_subtitle", localPush.subtitle),
                            wl.g("push_config", localPush.config)
                        )
                    )
                }
                val error = wl.h_2.a(result)
                if (error != null) {
                    qw.a_2.a.c(error)
                }
            }
        }
    }

    override fun onDestroy() {
        // Fires on every destroy, including configuration changes, matching the start event in
        // onCreate.
        analytics.tracker.a.a(
            "client_session_end",
            ak.f_2.O0(wl.g("session_id", analytics.data.sessionId))
        )
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val restoredAnalytics = analytics
        val parcelable = savedInstanceState.getParcelable<Analytics.SavedData>("saved_data_extra")
        // Without a saved entry, analytics restarts from SavedData(0).
        restoredAnalytics.data = parcelable ?: Analytics.SavedData(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key as read in onRestoreInstanceState; the two must stay equal.
        outState.putParcelable("saved_data_extra", analytics.data)
    }
}
