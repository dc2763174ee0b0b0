package app.toolbar2

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/** The carousel's header height over [heightRange] (px), with how far open it is and a Saver for it. */
class CollapsingToolbarState(private val heightRange: IntRange, offset: Float = 0f) : ToolbarStateImpl(heightRange, offset) {
    /** 1 while the header is fully open, 0 once it is down to its lowest height. */
    val progress: Float get() = getCollapsedFraction()

    companion object {
        val Saver: Saver<CollapsingToolbarState, Any> = listSaver(
            save = { listOf(it.heightRange.first.toFloat(), it.heightRange.last.toFloat(), it.getCurrentOffset()) },
            restore = { CollapsingToolbarState(it[0].toInt()..it[1].toInt(), it[2]) },
        )
    }
}
