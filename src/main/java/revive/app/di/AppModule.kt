package revive.app.di

import ads.DefaultAdsConfig
import analytics.AnalyticsHub
import app.config.RemoteSkuSource
import app.config.ReviveCountConfigImpl
import app.config.flow.FirebaseConfigSource
import app.flipper.FlipperAnalyticsViewerPlugin
import app.flipper.FlipperModuleConfig
import app.lifecycle.ApplicationLifecycle
import app.subscription.config.PaywallConfig
import billing.SkuSource
import android.content.Context
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import config.FeatureFlagsImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet
import dispatchers.DispatcherProvider
import events.ExternalEventSender
import features.DefaultGalleryFlags
import java.io.File
import javax.inject.Provider
import javax.inject.Singleton
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSource
import revive.app.lifecycle.ApplicationLifecycleImpl
import scope.ApplicationScope

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun analyticsHub(@ApplicationContext context: Context, sender: ExternalEventSender) = AnalyticsHub(context, sender)

    @Provides
    @Singleton
    fun applicationLifecycle(): ApplicationLifecycle = ApplicationLifecycleImpl()

    @Provides
    @Singleton
    fun remoteConfigSource(
        defaults: Provider<Set<@JvmSuppressWildcards RemoteConfig>>,
        scope: ApplicationScope
    ): RemoteConfigSource = FirebaseConfigSource(defaults, scope)

    /** Every group of keys whose defaults the remote config registers. */
    @Provides
    fun galleryFlags(config: RemoteConfigSource): features.GalleryFlags = DefaultGalleryFlags(config)

    @Provides
    @ElementsIntoSet
    fun remoteConfigs(config: RemoteConfigSource, analytics: analytics.Analytics): Set<RemoteConfig> = setOf(
        DefaultAdsConfig(config),
        DefaultGalleryFlags(config),
        ReviveCountConfigImpl(config),
        FeatureFlagsImpl(config),
        PaywallConfig(config),
        revive.app.config.RemoteConfigImpl(config),
        user.UserRepositoryImpl(config, analytics),
        rating.RateAppConfigImpl(config),
    )

    @Provides
    fun skuSource(config: RemoteConfigSource): SkuSource = RemoteSkuSource(config)

    @Provides
    @Singleton
    fun flipper(
        @ApplicationContext context: Context,
        config: RemoteConfigSource,
        dispatchers: DispatcherProvider
    ) = FlipperModuleConfig(context, NetworkFlipperPlugin(), config, FlipperAnalyticsViewerPlugin(dispatchers), dispatchers)

    @Provides
    @Singleton
    fun videoCache(@ApplicationContext context: Context): Cache = SimpleCache(
        File(context.cacheDir, "video"),
        LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_BYTES),
        ExoDatabaseProvider(context)
    )

    private const val VIDEO_CACHE_BYTES = 200L * 1024 * 1024
}
