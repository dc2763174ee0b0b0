package revive.app.di

import ads.AdsConfig
import ads.DefaultAdsConfig
import remoteconfig.RemoteConfigSource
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
import domain.AnimateInteractor
import interactor.AnimateInteractorImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class AnimateModule {
    @Binds
    abstract fun faceDetector(impl: CentreFaceDetector): FaceDetector

    @Binds
    abstract fun animateInteractor(impl: AnimateInteractorImpl): AnimateInteractor

    companion object {
        @Provides
        fun adsConfig(config: RemoteConfigSource): AdsConfig = DefaultAdsConfig(config)

        @Provides
        @Singleton
        fun processingResults(): MemoryCache<String, ProcessingResult> = MemoryCache()
    }
}
