/*
 * Makes the status and navigation bars transparent through the accompanist system UI controller.
 */
package revive.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.SystemUiController as SystemBarsController

class SystemBarsColorAction(private val stateHolder: SystemBarsController) : () -> Unit {
    override fun invoke() {
        // Transparent has RGB 0, so its luminance is 0. Because 0 > 0.5 is false, darkIcons is
        // passed as false.
        val color = Color.Transparent
        // Dark icons on light backgrounds
        stateHolder.setSystemBarsColor(color, color.luminance() > 0.5f)
    }
}
