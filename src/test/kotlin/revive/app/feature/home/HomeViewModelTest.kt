package revive.app.feature.home

import app.grpc.testCatalogue
import account.AccountManagerImpl
import analytics.Analytics
import analytics.AnalyticsHub
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.display.model.DisplayItem
import app.grpc.BackendAddress
import app.grpc.buildBackendChannel
import app.prefs.SharedPrefsStore
import app.update.manager.InAppUpdateManager
import billing.BillingRepository
import billing.SubscriptionChecker
import app.config.RemoteSkuSource
import clip.ClipInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import config.FeatureFlagsImpl
import contract.HomeEffect
import contract.HomeEvent
import contract.HomeState
import deeplink.DeeplinkManager
import events.ExternalEventSender
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import local.MotionsRepositoryImpl
import locale.LocaleDataSource
import mapper.BannerMapper
import content.sync.NewContentScheduler
import app.settings.AppSettings
import category.DefaultCategoryMapper
import org.junit.After
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import app.favourites.data.FavouritesRepositoryImpl
import app.quarolia.repository.QuaroliaRepositoryImpl
import mapper.MotionMapper
import dispatchers.DispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import preferences.AppPreferences
import rating.RateAppConfigImpl
import remoteconfig.RemoteConfigSource
import revive.app.db.ReviveDatabase
import revive.app.feature.home.presentation.HomeViewModel
import socialauth.SocialAuthRepositoryImpl
import stubs.Catalogue
import stubs.CatalogueServer
import user.UserRepositoryImpl

// Native graphics, like the app tests beside it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val catalogue = Catalogue.read()
    private val server = CatalogueServer(catalogue, 0)
    private val channel = run {
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("A".repeat(39)).setProjectId("revive").build(),
            )
        }
        buildBackendChannel(context, BackendAddress("127.0.0.1", server.port), AccountManagerImpl(), { SocialAuthRepositoryImpl() }, LocaleDataSource())
    }
    private val db = ReviveDatabase.buildDatabase(context)
    private val store = SharedPrefsStore(context)

    /** The remote config with nothing fetched: every key reads its registered default. */
    private val config = object : RemoteConfigSource {
        val defaults by lazy { UserRepositoryImpl(this, analytics).defaults() + RateAppConfigImpl(this).defaults() }
        override val activationFlow = emptyFlow<Boolean>()
        override fun getAll() = emptyMap<String, FirebaseRemoteConfigValue>()
        override fun getLong(key: String) = defaults[key] as Long
        override fun getBoolean(key: String) = defaults[key] as? Boolean ?: false
        override fun getString(key: String) = defaults[key] as String
        override suspend fun ensureFetched(timeoutMs: Long) = true
    }
    private val analytics = Analytics(AnalyticsHub(context, ExternalEventSender(context)))

    private fun model(isFromOnboarding: Boolean = false): HomeViewModel {
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val local = MotionsRepositoryImpl(db, store)
        val repository = testCatalogue(db, local, channel, config)
        val preferences = AppPreferences(store)
        return HomeViewModel(
            repository,
            BillingRepository(SubscriptionChecker(context).apply { skus = RemoteSkuSource(config) }),
            analytics,
            UserRepositoryImpl(config, analytics),
            RateAppConfigImpl(config),
            preferences,
            BannerMapper(preferences),
            SavedStateHandle(mapOf("isFromOnboarding" to isFromOnboarding)),
            NewContentScheduler(context, store, DefaultCategoryMapper(), AppSettings(context)),
            FeatureFlagsImpl(config),
            InAppUpdateManager(context),
            object : DeeplinkManager {
                override suspend fun handleDeeplink(uri: Uri?) = false
                override fun getChannelFlow() = emptyFlow<DisplayItem>()
                override suspend fun createShareLink(clipIds: ClipInfo.ClipIds) = ""
            },
            FavouritesRepositoryImpl(QuaroliaRepositoryImpl(db.getMotionDao()), MotionMapper(), DispatcherProvider()),
        )
    }

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
        db.close()
    }

    /** Runs the main looper until the model shows its content. */
    private fun HomeViewModel.content(): HomeState.Content {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (state.value as? HomeState.Content)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no content: ${state.value}")
    }

    private fun HomeViewModel.nextEffect(): HomeEffect? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return runBlocking { withTimeoutOrNull(200) { effects.first() } }
    }

    @Test
    fun withTheServerDownHomeShowsItsContentWithNoCollections() = runBlocking {
        server.close()

        val content = model().content()

        assertEquals(emptyList<Any>(), withTimeout(10_000) { content.collections.first() })
    }

    @Test
    fun thePaywallOpensOverHomeOnEverySecondStartUnlessComingFromOnboarding() {
        assertNull("first start", model().nextEffect())
        assertEquals(HomeEffect.ShowOnboarding(), model().nextEffect())
        model().nextEffect()
        assertNull("from onboarding", model(isFromOnboarding = true).nextEffect())
        assertEquals(4L, store.getLong("revive_app_start_count", 0L))
    }

    @Test
    fun theRateDialogShowsOnceWhenAsked() {
        val model = model(isFromOnboarding = true)
        model.onEvent(HomeEvent.ViewRendered)
        assertNull("not asked", model.nextEffect())

        store.putBoolean("rate_app_dialog_predicate", true)
        model.onEvent(HomeEvent.ViewRendered)
        assertEquals(HomeEffect.ShowRateApp, model.nextEffect())
        assertTrue(store.getBoolean("rate_app_dialog_shown", false))

        store.putBoolean("rate_app_dialog_predicate", true)
        model.onEvent(HomeEvent.ViewRendered)
        assertNull("shown once", model.nextEffect())
    }

    @Test
    fun aGoodReviewGoesOnToTheStoreAndAnyOtherIsThanked() {
        val model = model(isFromOnboarding = true)
        model.onEvent(HomeEvent.SubmitReview(4, ""))
        assertEquals(HomeEffect.OpenExternal, model.nextEffect())
        model.onEvent(HomeEvent.SubmitReview(3, "too slow"))
        assertEquals(HomeEffect.ShowReviewSuccess, model.nextEffect())
    }
}
