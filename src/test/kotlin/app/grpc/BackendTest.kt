package app.grpc

import account.AccountManager
import account.AccountManagerImpl
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Audience
import app.content.CollectionItem
import app.search.datasource.SearchGrpcDataSource
import auth.Token
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import home.remote.CollectionRemoteDataSourceImpl
import home.remote.MotionsRemoteDataSourceImpl
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.Status
import io.grpc.StatusRuntimeException
import kotlinx.coroutines.runBlocking
import locale.LocaleDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import socialauth.SocialAuthRepositoryImpl
import stubs.Catalogue
import stubs.CatalogueServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    private val catalogue = Catalogue.read()
    private var headers: Metadata? = null
    private val recordHeaders = object : ServerInterceptor {
        override fun <ReqT, RespT> interceptCall(
            call: ServerCall<ReqT, RespT>,
            requestHeaders: Metadata,
            next: ServerCallHandler<ReqT, RespT>,
        ): ServerCall.Listener<ReqT> {
            headers = requestHeaders
            return next.startCall(call, requestHeaders)
        }
    }
    private lateinit var server: CatalogueServer
    private lateinit var channel: ManagedChannel

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The installation id's registration goes to a proxy on loopback that is not there, so it
        // fails and no call leaves this machine; loopback itself is not proxied.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("A".repeat(39)).setProjectId("revive").build(),
            )
        }
        server = CatalogueServer(catalogue, 0, recordHeaders)
        channel = channelTo(server.port)
    }

    @After
    fun tearDown() {
        channel.shutdownNow()
        server.close()
    }

    private fun channelTo(port: Int, account: AccountManager = AccountManagerImpl()) = buildBackendChannel(
        ApplicationProvider.getApplicationContext(),
        BackendAddress("127.0.0.1", port),
        account,
        { SocialAuthRepositoryImpl() },
        LocaleDataSource(),
    )

    @Test
    fun mainLayoutHoldsTheBucketsCollectionsWithTheirFirstPage() = runBlocking {
        val collections = CollectionRemoteDataSourceImpl(channel).getLayoutCollections("default")

        assertEquals(listOf(1L, 2L, 3L, 4L), collections.map { it.id })
        val banners = collections[0].items.content.map { it as CollectionItem.Cover }
        assertEquals(listOf("Voice over", "Go Pro"), banners.map { it.title })
        assertEquals(listOf(Audience.ALL, Audience.FREE), banners.map { it.audience })
        val trending = collections[1]
        assertEquals(10, trending.items.content.size)
        assertEquals("10", trending.cursor)
        assertTrue(trending.withSeeAll)
        assertEquals(Audience.PRO, collections[3].audience)
        assertEquals("Stand-in server got the app's headers", "Android", headers!!.get(key("platform")))
        assertEquals("1.0", headers!!.get(key("app-version")))
        assertNull(headers!!.get(key("authorization")))
    }

    @Test
    fun eachCallCarriesTheTokenTheAccountHoldsThen() = runBlocking {
        var token = Token("first", 0)
        val signedIn = channelTo(server.port, object : AccountManager {
            override suspend fun getToken() = token
        })
        try {
            val remote = MotionsRemoteDataSourceImpl(signedIn)
            remote.getMotionById(null, 105L)
            assertEquals("Bearer first", headers!!.get(key("authorization")))
            token = Token("second", 0)
            remote.getMotionById(null, 105L)
            assertEquals("Bearer second", headers!!.get(key("authorization")))
        } finally {
            signedIn.shutdownNow()
        }
    }

    @Test
    fun collectionLoadsPageByPageUntilTheCursorRunsOut() = runBlocking {
        val remote = CollectionRemoteDataSourceImpl(channel)
        val pages = mutableListOf(remote.getLayoutCollection(2L, 20, null))
        while (pages.last().cursor!!.isNotEmpty()) pages += remote.getLayoutCollection(2L, 20, pages.last().cursor)

        assertEquals(listOf(20, 20, 5), pages.map { it.content.size })
        val ids = pages.flatMap { page -> page.content.map { (it as CollectionItem.Motion).id } }
        assertEquals(catalogue.collections.first { it.id == 2L }.items.map { it.motion }, ids)
    }

    @Test
    fun motionIsFoundByIdOrVideoId() = runBlocking {
        val remote = MotionsRemoteDataSourceImpl(channel)

        val byId = remote.getMotionById(null, 105L)
        assertEquals("vid-105", byId.videoId)
        assertEquals(catalogue.motions.first { it.id == 105L }.actors, byId.actorsList.map { it.id })
        assertEquals(105L, remote.getMotionById("vid-105", null).id)
    }

    @Test
    fun searchByTagPagesThroughMatchesAndSuggestsTags() = runBlocking {
        val search = SearchGrpcDataSource(channel)

        val first = search.searchMotions("love", null, false, false, 10)
        val rest = search.searchMotions("love", first.cursor, false, false, 10)
        val expected = catalogue.motions.filter { "love" in it.tags }.map { it.id }
        assertEquals(expected, (first.items + rest.items).map { it.id })
        assertEquals("", rest.cursor)
        assertEquals(listOf("dance", "dance party"), search.searchSuggest("da"))
    }

    @Test
    fun callFailsWithUnavailableWhenTheServerIsDown() {
        val port = server.port
        server.close()
        val down = channelTo(port)
        try {
            val error = runCatching { runBlocking { MotionsRemoteDataSourceImpl(down).getMotionById(null, 105L) } }
                .exceptionOrNull() as StatusRuntimeException
            assertEquals(Status.Code.UNAVAILABLE, error.status.code)
        } finally {
            down.shutdownNow()
        }
    }

    private fun key(name: String) = Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER)
}
