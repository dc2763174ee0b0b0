package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.StateFlow

enum class AppLifecycleState { FOREGROUND, BACKGROUND }

/**
 * Follows the whole process going to the foreground and the background.
 */
interface ApplicationLifecycle : DefaultLifecycleObserver {
    fun observeState(): StateFlow<AppLifecycleState>
}
