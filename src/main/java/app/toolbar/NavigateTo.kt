package app.toolbar

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

/** Goes back to [direction] when it is on the back stack, else opens it. */
fun DestinationsNavigator.navigateTo(direction: Direction) {
    if (!popBackStack(direction.route, inclusive = false)) navigate(direction)
}
