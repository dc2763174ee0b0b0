/*
 * Suspend function object handed to LaunchedEffect that runs activity.collectNavigation with the
 * nav controller while the lifecycle is at least STARTED. repeatOnLifecycle cancels that call on
 * stop, restarts it on the next start, and only returns once the lifecycle is destroyed.
 */
package revive.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

class MainActivityCollectCoroutine(
    private val activity: MainActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val flow: NavHostController
): suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.collectNavigation(flow)
        }
    }

}
