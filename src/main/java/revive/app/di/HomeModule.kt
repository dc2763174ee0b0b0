package revive.app.di

import category.CategoryMapper
import category.DefaultCategoryMapper
import config.FeatureFlags
import config.FeatureFlagsImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Home's bindings: the layout bucket and new-content words its scheduler reads, the feature flags. */
@Module
@InstallIn(SingletonComponent::class)
abstract class HomeModule {
    @Binds
    abstract fun categoryMapper(mapper: DefaultCategoryMapper): CategoryMapper

    @Binds
    abstract fun featureFlags(flags: FeatureFlagsImpl): FeatureFlags
}
