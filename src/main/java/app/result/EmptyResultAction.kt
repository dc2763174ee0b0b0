/*
 * Do-nothing SettingsOption callback, used as showResult's default onSettingsAction.
 */
package app.result

import app.ui.buttons.SettingsOption

object EmptyResultAction : (SettingsOption) -> Unit {
    override fun invoke(it: SettingsOption) {
        // no-op
    }
}
