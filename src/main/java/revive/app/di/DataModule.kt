package revive.app.di

import account.AccountManager
import account.AccountManagerImpl
import android.content.Context
import app.data.MotionDao
import app.grpc.BackendAddress
import app.prefs.PrefsStore
import app.prefs.SharedPrefsStore
import app.grpc.buildBackendChannel
import app.quarolia.repository.QuaroliaRepository
import app.quarolia.repository.QuaroliaRepositoryImpl
import app.search.datasource.SearchDataSource
import app.search.datasource.SearchGrpcDataSource
import repository.PopularContentRepository
import repository.PopularContentRepositoryImpl
import clips.SavedClipsDao
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import home.remote.CollectionRemoteDataSourceImpl
import home.remote.LayoutRemoteDataSource
import home.remote.MotionRemoteDataSource
import home.remote.MotionsRemoteDataSourceImpl
import io.grpc.Channel
import io.grpc.ManagedChannel
import javax.inject.Singleton
import locale.LocaleDataSource
import mediaupload.UploadMediaDataSource
import mediaupload.UploadMediaGrpcDataSource
import profile.clips.SavedClipsDataSource
import profile.clips.SavedClipsDataSourceImpl
import recent.data.RecentMotionDataSource
import recent.data.RecentlyViewedMotionDataSourceImpl
import revive.app.db.ReviveDatabase
import socialauth.SocialAuthRepository
import socialauth.SocialAuthRepositoryImpl
import transcription.TranscriberImpl
import app.clips.data.ClipsRepository
import app.data.OldFavouritesDao
import app.data.source.SelectionRepository
import app.favourites.data.FavouritesRepositoryImpl
import app.home.collection.CollectionRepositoryImpl
import app.quarolia.repository.QuaroliaRepository as FavouritesDataSource
import app.recent.repository.RecentlyViewedMotionRepositoryImpl
import app.similar.data.SimilarCategoryRepository
import config.FeatureFlagsImpl
import dispatchers.DispatcherProvider
import local.MotionsRepository
import local.MotionsRepositoryImpl
import local.NewMotionsDataSource
import local.NewMotionsDataSourceImpl
import mapper.MotionMapper
import app.search.repository.SearchRepository
import app.upload.AudioUploader
import app.upload.AudioUploaderImpl
import app.search.repository.SearchRepositoryImpl
import suggestions.SuggestionRepository
import suggestions.SuggestionRepositoryImpl
import sync.SyncInfoDao

/** The database, the backend channel and the stores and data sources on them. */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context) = ReviveDatabase.buildDatabase(context)

    @Provides
    @Singleton
    fun prefsStore(@ApplicationContext context: Context): PrefsStore = SharedPrefsStore(context)

    @Provides
    fun motionDao(database: ReviveDatabase): MotionDao = database.getMotionDao()

    @Provides
    fun savedClipsDao(database: ReviveDatabase): SavedClipsDao = database.getSettingsDao()

    @Provides
    @Singleton
    fun backendChannel(
        @ApplicationContext context: Context,
        accountManager: AccountManager,
        socialAuthRepository: Lazy<SocialAuthRepository>,
        localeDataSource: LocaleDataSource
    ): ManagedChannel =
        buildBackendChannel(context, BackendAddress.fromSettings(), accountManager, socialAuthRepository, localeDataSource)

    @Provides
    fun channel(channel: ManagedChannel): Channel = channel

    @Provides
    fun layoutRemoteDataSource(channel: Channel): LayoutRemoteDataSource = CollectionRemoteDataSourceImpl(channel)

    @Provides
    fun motionRemoteDataSource(channel: Channel): MotionRemoteDataSource = MotionsRemoteDataSourceImpl(channel)

    @Provides
    fun searchDataSource(channel: Channel): SearchDataSource = SearchGrpcDataSource(channel)

    @Provides
    fun popularContentRepository(search: SearchDataSource): PopularContentRepository = PopularContentRepositoryImpl(search)

    @Provides
    fun uploadMediaDataSource(channel: Channel): UploadMediaDataSource = UploadMediaGrpcDataSource(channel)

    @Provides
    fun transcriber(channel: Channel): TranscriberImpl = TranscriberImpl(channel)

    @Provides
    fun recentSearchesDao(database: ReviveDatabase): SyncInfoDao = database.getSyncInfoDao()

    @Provides
    fun oldFavouritesDao(database: ReviveDatabase): OldFavouritesDao = database.getOldFavouritesDao()

    @Provides
    fun newMotionsDataSource(database: ReviveDatabase, featureFlags: FeatureFlagsImpl): NewMotionsDataSource =
        NewMotionsDataSourceImpl(database.getActorDao(), featureFlags)

    @Provides
    fun favouritesRepository(dataSource: FavouritesDataSource, mapper: MotionMapper, dispatchers: DispatcherProvider): SimilarCategoryRepository =
        FavouritesRepositoryImpl(dataSource, mapper, dispatchers)

    @Provides
    fun recentlyViewedRepository(dataSource: RecentMotionDataSource, mapper: MotionMapper, dispatchers: DispatcherProvider): SelectionRepository =
        RecentlyViewedMotionRepositoryImpl(dataSource, mapper, dispatchers)

    @Module
    @InstallIn(SingletonComponent::class)
    interface Bindings {
        @Binds
        fun recentMotionDataSource(impl: RecentlyViewedMotionDataSourceImpl): RecentMotionDataSource

        @Binds
        fun quaroliaRepository(impl: QuaroliaRepositoryImpl): QuaroliaRepository

        @Binds
        fun savedClipsDataSource(impl: SavedClipsDataSourceImpl): SavedClipsDataSource

        @Binds
        fun accountManager(impl: AccountManagerImpl): AccountManager

        @Binds
        fun socialAuthRepository(impl: SocialAuthRepositoryImpl): SocialAuthRepository

        @Binds
        fun motionsRepository(impl: MotionsRepositoryImpl): MotionsRepository

        @Binds
        fun collectionRepository(impl: CollectionRepositoryImpl): ClipsRepository

        @Binds
        fun searchRepository(impl: SearchRepositoryImpl): SearchRepository

        @Binds
        fun audioUploader(impl: AudioUploaderImpl): AudioUploader

        @Binds
        fun suggestionRepository(impl: SuggestionRepositoryImpl): SuggestionRepository
    }
}
