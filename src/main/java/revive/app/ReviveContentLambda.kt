/*
 * Composable function object that draws the Home screen with the default theme on a rectangle
 * filled with AppColors.background. It passes the HomeViewModel to Home as its crashReporter and
 * passes the navigator straight through.
 */
package revive.app

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import theme.AppColors
import home.Home
import navigation.AppNavigator
import theme.ScreenTheme
import viewmodel.HomeViewModel

class ReviveContentLambda(private val viewModelHolder: HomeViewModel, private val navigator: AppNavigator) {

    @Composable
    operator fun invoke() {
        val backgroundModifier = Modifier
            .background(AppColors.background, RectangleShape)

        Home(
            theme = ScreenTheme.DEFAULT, modifier = backgroundModifier,
            crashReporter = viewModelHolder,
            navigator = navigator
        )
    }


}
