package imageprocessing

import android.content.Context
import app.image.ImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dispatchers.DispatcherProvider

@Module
@InstallIn(SingletonComponent::class)
object ImageProcessingModule {
    @Provides
    fun imageLoader(@ApplicationContext context: Context, dispatchers: DispatcherProvider): ImageLoader = ImageLoader(context, dispatchers)
}
