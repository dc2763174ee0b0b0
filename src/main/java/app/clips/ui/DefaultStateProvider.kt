/*
 * Supplies the NavigateBack effect on every invocation, taking no input.
 */
package app.clips.ui

import savedclips.SavedClipsEffect

/**
 * Supplies the navigate-back effect.
 */
object DefaultStateProvider : () -> SavedClipsEffect {
    override fun invoke(): SavedClipsEffect {
        return SavedClipsEffect.NavigateBack
    }
}
