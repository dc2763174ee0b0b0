/*
 * Provider that yields the Proceed effect every time it is invoked.
 */
package app.quarolia.preview

import revoicepreview.QuaroliaPreviewEffect

object ProceedEffectProvider : () -> QuaroliaPreviewEffect {

    override fun invoke(): QuaroliaPreviewEffect {
        return QuaroliaPreviewEffect.Proceed
    }
}
