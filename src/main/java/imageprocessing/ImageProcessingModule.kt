package imageprocessing

import android.content.Context
import app.image.ImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dispatchers.DispatcherProvider
import remoteconfig.RemoteConfigSource
import revive.app.config.RemoteConfig
import revive.app.config.RemoteConfigImpl

@Module
@InstallIn(SingletonComponent::class)
object ImageProcessingModule {
    @Provides
    fun imageLoader(@ApplicationContext context: Context, dispatchers: DispatcherProvider): ImageLoader = ImageLoader(context, dispatchers)

    @Provides
    fun remoteConfig(config: RemoteConfigSource): RemoteConfig = RemoteConfigImpl(config)
}
