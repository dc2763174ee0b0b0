/*
 * Composable function object that makes the player, data source and the activity's analytics
 * available as composition locals to the Home content. It also starts navigation collection once
 * and then draws the activity's main content with the given ThemeScope.
 */
package revive.app

import analytics.LocalAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.j_2
import data.AppDataSource
import layout.ThemeScope
import navigation.AppNavigator
import player.LocalPlayer
import provider.LocalAppDataSource
import viewmodel.HomeViewModel

class ReviveThemeContentLambda(
    private val player: j_2,
    private val dataSource: AppDataSource,
    private val activity: MainActivity,
    private val crashReporter: HomeViewModel,
    private val flow: AppNavigator,
    private val lifecycleOwner: LifecycleOwner
) {

    @Composable
    operator fun invoke(paddingValues: ThemeScope) {
        CompositionLocalProvider(
            LocalPlayer provides player,
            LocalAppDataSource provides dataSource,
            LocalAnalytics provides activity.analytics
        ) {
            // Only this Home subtree sees the three locals. MainContent below sits outside the
            // provider.
            ReviveContentLambda(crashReporter, flow)()
        }
        // The key is Unit, so the effect starts once when it enters composition. On recomposition
        // it is not restarted, and the newly built coroutine object is ignored.
        LaunchedEffect(Unit, MainActivityCollectCoroutine(activity, lifecycleOwner, flow))
        activity.MainContent(paddingValues)
    }


}
