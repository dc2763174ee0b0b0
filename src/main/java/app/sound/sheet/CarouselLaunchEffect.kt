package app.sound.sheet

import c1.v2_2
import clip.ClipInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** On each clip event, launches a coroutine that runs the state's suspending call. */
private class CarouselLaunchEffect(
    private val state: v2_2,
    private val scope: CoroutineScope,
) : (ClipInfo) -> Unit {
    override fun invoke(info: ClipInfo) {
        // The clip info is unused. Each event launches its own coroutine, so calls may overlap.
        scope.launch {
            state.j()
        }
    }
}
