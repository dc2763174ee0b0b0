/*
 * Click handler object that navigates up through the given navigator when invoked.
 */
package app.settings.ui

import app.navigation.Navigator

class SettingsDismissAction(private val navigator: Navigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
