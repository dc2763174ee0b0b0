/*
 * Provider that yields the Close effect every time it is invoked.
 */
package app.quarolia.preview

import revoicepreview.QuaroliaPreviewEffect

object CloseEffectProvider : () -> QuaroliaPreviewEffect {

    override fun invoke(): QuaroliaPreviewEffect {
        return QuaroliaPreviewEffect.Close
    }
}
