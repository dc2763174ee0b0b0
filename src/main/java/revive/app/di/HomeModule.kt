package revive.app.di

import config.FeatureFlags
import config.FeatureFlagsImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import rating.RateAppConfigImpl
import remoteconfig.RemoteConfig
import user.UserRepositoryImpl

/** The home screen's settings from the remote config, with the defaults they register. */
@Module
@InstallIn(SingletonComponent::class)
object HomeModule {
    @Provides
    fun featureFlags(impl: FeatureFlagsImpl): FeatureFlags = impl

    @Provides
    @IntoSet
    fun userConfig(impl: UserRepositoryImpl): RemoteConfig = impl

    @Provides
    @IntoSet
    fun rateAppConfig(impl: RateAppConfigImpl): RemoteConfig = impl
}
