package revive.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import analytics.LocalAnalytics
import appstate.AppState
import com.ramcosta.composedestinations.DestinationsNavHost
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.ramcosta.composedestinations.spec.NavHostEngine
import androidx.compose.runtime.remember
import com.google.android.exoplayer2.SimpleExoPlayer
import navigation2.NavGraphs
import theme.AppColors
import video.LocalExoPlayer
import video.LocalPlayerCache

/**
 * The screens of the app, with the network snackbar above them.
 */
@Composable
fun MainActivity.MainContent(
    playerCache: CacheDataSource.Factory,
    appState: AppState,
    engine: NavHostEngine,
    navController: NavHostController,
    lifecycleOwner: LifecycleOwner
) {
    val player = remember { SimpleExoPlayer.Builder(this).build() }
    CompositionLocalProvider(
        LocalPlayerCache provides playerCache, LocalAnalytics provides analytics, LocalExoPlayer provides player,
    ) {
        Box(Modifier.fillMaxSize().background(AppColors.background)) {
            DestinationsNavHost(navGraph = NavGraphs.rootGraph, engine = engine, navController = navController)
            // Deep links open their screens while the app is at least started.
            LaunchedEffect(Unit, MainActivityCollectCoroutine(this@MainContent, lifecycleOwner, navController))
            MainActivity.ReviveApp(this@MainContent, this)
        }
    }
}
