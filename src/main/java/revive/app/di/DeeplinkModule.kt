package revive.app.di

import analytics.ErrorReporter
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import deeplink.AppsflyerDeeplinkManager
import deeplink.DeeplinkManager
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DeeplinkModule {
    /** One manager for the app: the links DeeplinkActivity takes in reach Home through its channel. */
    @Provides
    @Singleton
    fun deeplinkManager(@ApplicationContext context: Context, reporter: ErrorReporter): DeeplinkManager =
        AppsflyerDeeplinkManager(context, reporter)
}
