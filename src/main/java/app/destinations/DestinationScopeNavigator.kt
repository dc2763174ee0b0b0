package app.destinations

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope

/** The destinations' name for the scope's navigator. */
val <T> DestinationScope<T>.navigator: DestinationsNavigator get() = destinationsNavigator
