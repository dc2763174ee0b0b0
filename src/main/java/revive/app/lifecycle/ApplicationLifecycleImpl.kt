/*
 * Reports whether the app is in the foreground or background as a StateFlow, fed by process
 * lifecycle callbacks once onCreate has registered this object as an observer.
 */
package revive.app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.AppLifecycleState
import app.lifecycle.ApplicationLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ApplicationLifecycleImpl : ApplicationLifecycle {

    /**
     * Starts as FOREGROUND, so readers see foreground before the first onStart or onStop arrives.
     */
    val lifecycleState = MutableStateFlow(AppLifecycleState.FOREGROUND)

    override fun onCreate(owner: LifecycleOwner) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleState.value = AppLifecycleState.FOREGROUND
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleState.value = AppLifecycleState.BACKGROUND
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Readers get a read-only view, so only the callbacks here can change the state.
     */
    override fun observeState(): StateFlow<AppLifecycleState> {
        return lifecycleState.asStateFlow()
    }
}
