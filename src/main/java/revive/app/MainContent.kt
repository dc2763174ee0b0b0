package revive.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import appstate.AppState
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.ramcosta.composedestinations.spec.NavHostEngine
import theme.AppColors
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
    CompositionLocalProvider(LocalPlayerCache provides playerCache) {
        Box(Modifier.fillMaxSize().background(AppColors.background)) {
            MainActivity.ReviveApp(this@MainContent, this)
        }
    }
}
