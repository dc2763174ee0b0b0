/*
 * Init lambda for rememberSaveable. Each call wraps the given Idle state in a fresh MutableState.
 */
package app.camera

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class CaptureStateProvider(
    private val state: CaptureState.Idle
): () -> MutableState<CaptureState> {
    override fun invoke(): MutableState<CaptureState> = mutableStateOf(state)
}
