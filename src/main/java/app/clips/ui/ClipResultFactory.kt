package app.clips.ui

import savedclips.SavedClipsEffect
import clip.model.SavedClip

/**
 * Creates the effect that opens the given clip.
 */
class ClipResultFactory(val clip: SavedClip) : () -> SavedClipsEffect {
    /**
     * Each call makes a new NavigateToClip effect for the same clip.
     */
    override fun invoke(): SavedClipsEffect {
        return SavedClipsEffect.NavigateToClip(clip)
    }
}
