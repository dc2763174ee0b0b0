/*
 * Registers the argument-free onboarding screen under the fixed route "onboarding_screen". Because
 * it is also a DirectionDestinationSpec, the object itself serves as the direction to navigate to,
 * and argsFrom always returns Unit.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object OnboardingDestination : Destination<Unit>, DirectionDestinationSpec {
    override val baseRoute: String = "onboarding_screen"
    override val route: String = "onboarding_screen"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument> = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        app.onboarding.OnboardingScreen(destinationsNavigator)
    }
}
