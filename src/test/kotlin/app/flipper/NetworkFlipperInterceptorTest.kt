package app.flipper

import android.app.Application
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.flipper.plugins.network.NetworkReporter
import home.remote.MotionsRemoteDataSourceImpl
import io.grpc.ClientInterceptors
import io.grpc.okhttp.OkHttpChannelBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Catalogue
import stubs.CatalogueServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkFlipperInterceptorTest {
    private val requests = mutableListOf<NetworkReporter.RequestInfo>()
    private val responses = mutableListOf<NetworkReporter.ResponseInfo>()
    private val plugin = object : NetworkFlipperPlugin() {
        override fun reportRequest(requestInfo: NetworkReporter.RequestInfo) {
            requests += requestInfo
        }

        override fun reportResponse(responseInfo: NetworkReporter.ResponseInfo) {
            responses += responseInfo
        }
    }

    @Test
    fun failedCallIsReportedWithItsHttpStatus() {
        CatalogueServer(Catalogue.read()).use { server ->
            val channel = OkHttpChannelBuilder.forAddress("127.0.0.1", server.port).usePlaintext().build()
            try {
                val remote = MotionsRemoteDataSourceImpl(ClientInterceptors.intercept(channel, NetworkFlipperInterceptor(plugin)))
                runCatching { runBlocking { remote.getMotionById(null, 999L) } }
            } finally {
                channel.shutdownNow()
            }
        }

        assertEquals(listOf("https://grpc.service.example/feed.v1.FeedService/GetMotion"), requests.map { it.uri })
        assertEquals(listOf(404), responses.map { it.statusCode })
        assertEquals(requests[0].requestId, responses[0].requestId)
    }
}
