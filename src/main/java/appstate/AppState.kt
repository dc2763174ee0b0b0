package appstate

import analytics.Analytics
import androidx.activity.ComponentActivity
import dispatchers.DispatcherProvider
import identity.InstanceIdProvider
import scope.ApplicationScope

/**
 * What the app's screens share while the main activity lives.
 */
class AppState(
    val activity: ComponentActivity,
    val dispatchers: DispatcherProvider,
    val applicationScope: ApplicationScope,
    val analytics: Analytics,
    val instanceIdProvider: InstanceIdProvider
)
