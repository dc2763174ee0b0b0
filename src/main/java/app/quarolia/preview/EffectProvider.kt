/*
 * Provider returning the effect given at construction, unchanged, on every call.
 */
package app.quarolia.preview

import revoicepreview.QuaroliaPreviewEffect

class EffectProvider(
    private val state: QuaroliaPreviewEffect,
) : () -> QuaroliaPreviewEffect {

    override fun invoke(): QuaroliaPreviewEffect {
        return state
    }
}
