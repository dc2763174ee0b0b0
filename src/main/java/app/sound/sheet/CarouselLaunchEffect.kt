package app.sound.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import clip.ClipInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** On each clip event, launches a coroutine that runs the state's suspending call. */
@OptIn(ExperimentalMaterialApi::class)
internal class CarouselLaunchEffect(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : (ClipInfo) -> Unit {
    override fun invoke(info: ClipInfo) {
        // The clip info is unused. Each event launches its own coroutine, so calls may overlap.
        scope.launch {
            state.hide()
        }
    }
}
