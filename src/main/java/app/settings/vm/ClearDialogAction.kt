/*
 * Supplies the event that clears the settings dialog, as a function.
 */
package app.settings.vm

import settingsmodel.SettingsEvent

object ClearDialogAction : () -> SettingsEvent {
    override fun invoke(): SettingsEvent = SettingsEvent.ClearDialog
}
