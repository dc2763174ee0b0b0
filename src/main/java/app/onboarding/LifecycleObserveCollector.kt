package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Collects the flow while [lifecycleOwner] is at least [minActiveState] and runs
 * [action] for every value in its own coroutine of the composition's scope.
 */
@Composable
inline fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    noinline action: suspend (T) -> Unit,
) {
    // Actions launch into this remembered scope, so they may run concurrently and keep going after
    // collection stops.
    val scope = rememberCoroutineScope()
    // A constant key starts collection once and keeps it across recompositions.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
            .onEach { value -> scope.launch { action(value) } }
            .collect()
    }
}
