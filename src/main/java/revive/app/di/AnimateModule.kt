package revive.app.di

import app.domain.result.ProcessingResult
import cache.MemoryCache
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import imageprocessing.CentreFaceDetector
import imageprocessing.FaceDetector
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AnimateModule {
    @Binds
    abstract fun faceDetector(impl: CentreFaceDetector): FaceDetector

    companion object {
        @Provides
        @Singleton
        fun processingResults(): MemoryCache<String, ProcessingResult> = MemoryCache()
    }
}
