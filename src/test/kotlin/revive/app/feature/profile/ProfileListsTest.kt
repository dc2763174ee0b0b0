package revive.app.feature.profile

import account.AccountManagerImpl
import analytics.AnalyticsHub
import analytics.ErrorReporter
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.CollectionItem
import app.favourites.UpdateOldFavourites
import app.favourites.data.FavouritesRepositoryImpl
import app.grpc.BackendAddress
import app.grpc.buildBackendChannel
import app.home.collection.CollectionRepositoryImpl
import app.lifecycle.AppLifecycleState
import app.lifecycle.ApplicationLifecycle
import app.prefs.SharedPrefsStore
import app.quarolia.repository.QuaroliaRepositoryImpl
import app.search.repository.SearchRepositoryImpl
import category.DefaultCategoryMapper
import clip.model.SavedClip
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import config.FeatureFlagsImpl
import dispatchers.DispatcherProvider
import effect.Effect
import events.ExternalEventSender
import favourites.FavouritesEvent
import favourites.FavouritesState
import home.remote.CollectionRemoteDataSourceImpl
import home.remote.MotionsRemoteDataSourceImpl
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import local.MotionsRepositoryImpl
import local.NewMotionsDataSourceImpl
import locale.LocaleDataSource
import mapper.MotionMapper2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.clips.SavedClipsDataSourceImpl
import remoteconfig.RemoteConfigSource
import revive.app.db.ReviveDatabase
import revive.app.feature.profile.clips.presentation.SavedClipsViewModel
import revive.app.feature.profile.favourites.presentation.FavouritesViewModel
import savedclips.SavedClipsState
import scope.ApplicationScope
import socialauth.SocialAuthRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileListsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = ReviveDatabase.buildDatabase(context)
    private val motions = MotionsRepositoryImpl(db, SharedPrefsStore(context))
    private val analytics = ErrorReporter(AnalyticsHub(context, ExternalEventSender(context)))
    private val favourites = FavouritesRepositoryImpl(QuaroliaRepositoryImpl(db.getMotionDao()), MotionMapper2(), DispatcherProvider())
    private val searchRepository = SearchRepositoryImpl(
        SavedClipsDataSourceImpl(db.getSettingsDao()), db.getSyncInfoDao(), motions, MotionMapper2(), ApplicationScope(),
    )

    /** The catalogue on the database; the backend (on a port nothing listens on) is never asked. */
    private fun clipsRepository(): CollectionRepositoryImpl {
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("A".repeat(39)).setProjectId("revive").build(),
            )
        }
        val channel = buildBackendChannel(context, BackendAddress("127.0.0.1", 9), AccountManagerImpl(), { SocialAuthRepositoryImpl() }, LocaleDataSource())
        val config = object : RemoteConfigSource {
            override val activationFlow = emptyFlow<Boolean>()
            override fun getAll() = emptyMap<String, FirebaseRemoteConfigValue>()
            override fun getLong(key: String) = 0L
            override fun getBoolean(key: String) = false
            override fun getString(key: String) = ""
            override suspend fun ensureFetched(timeoutMs: Long) = true
        }
        val remoteMotions = MotionsRemoteDataSourceImpl(channel)
        return CollectionRepositoryImpl(
            motions, NewMotionsDataSourceImpl(db.getActorDao(), FeatureFlagsImpl(config)), CollectionRemoteDataSourceImpl(channel),
            remoteMotions, DispatcherProvider(),
            object : ApplicationLifecycle {
                override fun observeState() = MutableStateFlow(AppLifecycleState.FOREGROUND)
            },
            DefaultCategoryMapper(), MotionMapper2(),
            UpdateOldFavourites(db.getOldFavouritesDao(), db.getMotionDao(), remoteMotions, motions), ApplicationScope(),
        )
    }

    @After
    fun close() = db.close()

    private fun motion(id: Long) =
        CollectionItem.Motion(id, 7, "Motion $id", "s", "p$id", "u$id", emptyList(), false, ZonedDateTime.now(), "v$id", 0, Effect.UNSPECIFIED)

    private fun <S> awaitState(read: () -> S, done: (S) -> Boolean): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read().takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("state stayed ${read()}")
    }

    @Test
    fun savedClipsAndFavouritesAreListedFromTheStores() = runBlocking {
        motions.saveMotions(7, listOf(motion(1), motion(2), motion(3)))
        favourites.toggleFavourite("v1")
        favourites.toggleFavourite("v3")
        val clip = searchRepository.saveContent(
            SavedClip(null, "/clips/1.mp4", 1280, 720, MotionMapper2().mapLocal(motions.getMotionByName("v2")!!.motion, emptyList(), false), 1000),
        ).getOrThrow()

        val saved = SavedClipsViewModel(searchRepository, analytics)
        val loaded = awaitState({ saved.state.value }) { it is SavedClipsState.Loaded } as SavedClipsState.Loaded
        assertEquals(listOf(clip.id to "v2"), loaded.clips.map { it.id to it.motion?.videoId })

        val model = FavouritesViewModel(favourites, clipsRepository(), favourites, analytics)
        val content = awaitState({ model.state.value }) { it is FavouritesState.Content } as FavouritesState.Content
        assertEquals(setOf("v1", "v3"), content.items.map { it.videoId }.toSet())
    }

    @Test
    fun aRemovedFavouriteLeavesTheListAndTheStore() = runBlocking {
        motions.saveMotions(7, listOf(motion(1), motion(2)))
        favourites.toggleFavourite("v1")
        favourites.toggleFavourite("v2")
        val model = FavouritesViewModel(favourites, clipsRepository(), favourites, analytics)
        val content = awaitState({ model.state.value }) { it is FavouritesState.Content && it.items.size == 2 } as FavouritesState.Content

        model.onEvent(FavouritesEvent.RemoveClicked(content.items.first { it.videoId == "v1" }))

        awaitState({ model.state.value }) { it == FavouritesState.Content(content.items.filter { it.videoId == "v2" }) }
        assertEquals(listOf("v2"), favourites.findAll().getOrThrow().map { it.videoId })
    }
}
