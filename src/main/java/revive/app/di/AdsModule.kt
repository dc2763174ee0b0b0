package revive.app.di

import ads.AdProvider
import ads.applovin.ApplovinAdProvider
import analytics.ErrorReporter
import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import dispatchers.DispatcherProvider
import revive.app.MainActivity
import scope.ApplicationScope
import user.UserIdProvider

/** The ads, one provider per activity: it shows its interstitials over the activity. */
@Module
@InstallIn(ActivityComponent::class)
object AdsModule {
    @Provides
    @ActivityScoped
    fun adProvider(
        activity: Activity,
        dispatchers: DispatcherProvider,
        scope: ApplicationScope,
        errorReporter: ErrorReporter,
        userIdProvider: UserIdProvider,
    ): AdProvider = ApplovinAdProvider(activity as MainActivity, dispatchers, scope, errorReporter, userIdProvider)
}
