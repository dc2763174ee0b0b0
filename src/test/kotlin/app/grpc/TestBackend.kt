package app.grpc

import account.AccountManagerImpl
import app.favourites.UpdateOldFavourites
import app.home.collection.CollectionRepositoryImpl
import app.lifecycle.AppLifecycleState
import app.lifecycle.ApplicationLifecycle
import category.DefaultCategoryMapper
import config.FeatureFlagsImpl
import dispatchers.DispatcherProvider
import home.remote.CollectionRemoteDataSourceImpl
import home.remote.MotionsRemoteDataSourceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import local.MotionsRepositoryImpl
import local.NewMotionsDataSourceImpl
import mapper.MotionMapper
import remoteconfig.RemoteConfigSource
import revive.app.db.ReviveDatabase
import scope.ApplicationScope
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.grpc.ManagedChannel
import locale.LocaleDataSource
import socialauth.SocialAuthRepositoryImpl

/**
 * The app's backend channel to the stand-in server on [port], as BackendTest builds it: Firebase
 * set up with its calls going to a closed proxy port on loopback.
 */
fun testBackendChannel(port: Int): ManagedChannel {
    val context = ApplicationProvider.getApplicationContext<Application>()
    System.setProperty("https.proxyHost", "127.0.0.1")
    System.setProperty("https.proxyPort", "9")
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("A".repeat(39)).setProjectId("revive").build(),
        )
    }
    return buildBackendChannel(context, BackendAddress("127.0.0.1", port), AccountManagerImpl(), { SocialAuthRepositoryImpl() }, LocaleDataSource())
}

/** A remote config whose every flag reads [flags], with no other values set. */
fun fixedConfig(flags: Boolean) = object : RemoteConfigSource {
    override val activationFlow = kotlinx.coroutines.flow.emptyFlow<Boolean>()
    override fun getAll() = emptyMap<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue>()
    override fun getLong(key: String) = 0L
    override fun getBoolean(key: String) = flags
    override fun getString(key: String) = ""
    override suspend fun ensureFetched(timeoutMs: Long) = true
}

/** The catalogue repository as the app joins it, on [local] in [db] and the backend [channel], with the app in the foreground. */
fun testCatalogue(db: ReviveDatabase, local: MotionsRepositoryImpl, channel: ManagedChannel, config: RemoteConfigSource): CollectionRepositoryImpl {
    val remoteMotions = MotionsRemoteDataSourceImpl(channel)
    return CollectionRepositoryImpl(
        local,
        NewMotionsDataSourceImpl(db.getActorDao(), FeatureFlagsImpl(config)),
        CollectionRemoteDataSourceImpl(channel),
        remoteMotions,
        DispatcherProvider(),
        object : ApplicationLifecycle {
            override fun observeState() = MutableStateFlow(AppLifecycleState.FOREGROUND)
        },
        DefaultCategoryMapper(),
        MotionMapper(),
        UpdateOldFavourites(db.getOldFavouritesDao(), db.getMotionDao(), remoteMotions, local),
        ApplicationScope(),
    )
}
