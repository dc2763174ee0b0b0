package imageprocessing

import app.ui.effect.Picker

/**
 * The state before the photo is processed: no face picker shown.
 */
object SearchInitialStateFactory : () -> Picker {
    override fun invoke(): Picker = Picker.Dismiss
}
