/*
 * Attaches headers to every outgoing gRPC call: an Authorization bearer token unless the call opts
 * out, app version, platform, the Wi-Fi IP address, a device id once known, and the locale.
 * interceptCall wraps each call in a HeaderAddingCall, whose start blocks the calling thread to
 * fetch the token and locale before forwarding. The token may be refreshed during that blocking
 * step. deviceId is filled in asynchronously by the init block, so calls started before that task
 * succeeds go out without a Device-Id header.
 */
package interceptor.grpc

import android.content.Context
import android.net.wifi.WifiManager
import com.google.firebase.installations.FirebaseInstallations
import account.AccountManager
import auth.Token
import dagger.Lazy
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.MethodDescriptor
import io.grpc.Metadata
import kotlinx.coroutines.runBlocking
import locale.LocaleDataSource
import socialauth.SocialAuthRepository
import java.math.BigInteger
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteOrder

internal class GrpcHeaderInterceptor(
    private val accountManager: AccountManager,
    private val socialAuthRepository: Lazy<SocialAuthRepository>,
    private val localeDataSource: LocaleDataSource,
    context: Context
) : ClientInterceptor {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    /**
     * Stays null until the Firebase installation id task succeeds, and stays null if it fails.
     */
    private var deviceId: String? = null

    init {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                deviceId = task.result
            }
        }
    }

    /**
     * Returns the stored token, or a refreshed one when it is missing, has no value, or has status
     * 3. The refreshed token is not checked again here, so the caller must validate it.
     */
    private suspend fun authToken(): Token? {
        var token = accountManager.getToken()

        // A missing token, one without a value or one with status 3 is replaced by a refreshed one
        if (token?.status == 3 || token?.token == null) {
            token = socialAuthRepository.get().refreshToken().token
        }
        return token
    }

    class HeaderAddingCall<ReqT, RespT>(
        private val callOptions: CallOptions,
        private val interceptor: GrpcHeaderInterceptor,
        call: ClientCall<ReqT, RespT>?,
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
        override fun start(listener: Listener<RespT>?, headers: Metadata) {
            runBlocking {
                // The key defaults to false, so token lookup and refresh are skipped only for
                // calls that explicitly set this option.
                val shouldIgnoreAuth: Boolean = callOptions.getOption(SHOULD_IGNORE_AUTH_KEY)
                val token: Token? = if (shouldIgnoreAuth) null else interceptor.authToken()

                val appVersion = interceptor.appVersion

                // This re-checks the token because a refreshed one may still be unusable. In that
                // case the call simply goes out without Authorization.
                if (token != null && token.status != 3 && token.token != null) {
                    headers.put(AUTHORIZATION_KEY, "Bearer ${token.token}")
                }
                headers.put(APP_VERSION_KEY, appVersion)
                headers.put(PLATFORM_KEY, "Android")
                val ipAddressInteger: Int = interceptor.wifiManager.connectionInfo.ipAddress
                // Convert little-big endian to big-endian if needed
                val ipAddressOrdered: Int = if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                    Integer.reverseBytes(ipAddressInteger)
                } else {
                    ipAddressInteger
                }
                // toByteArray yields the minimal two's-complement form, not always four bytes. For
                // example, an address of 0 (no Wi-Fi) becomes the single byte [0], which
                // getByAddress rejects.
                val ipAddressByteArray: ByteArray = BigInteger.valueOf(ipAddressOrdered.toLong()).toByteArray()

                var ipAddressString: String
                try {
                    ipAddressString = InetAddress.getByAddress(ipAddressByteArray).hostAddress
                } catch (ex: UnknownHostException) {
                    // This fallback covers byte arrays of an illegal length, such as the no-Wi-Fi
                    // case.
                    ipAddressString = "not set"
                }
                headers.put(CLIENT_IP_KEY, ipAddressString)
                // deviceId is read per call, so calls pick it up as soon as the Firebase task
                // completes.
                val deviceId = interceptor.deviceId
                if (deviceId != null) {
                    headers.put(DEVICE_ID_KEY, deviceId)
                }
                // Blocks again until the locale is available, because the header must be present
                // before start forwards.
                val locale = runBlocking { interceptor.localeDataSource.getLocale() }
                headers.put(LOCALE_KEY, locale)
            }

            // Forwarding happens only after every header is put, since start is what sends them.
            super.start(listener, headers)
        }
    }


    override fun <ReqT : Any, RespT : Any> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)
        return HeaderAddingCall(callOptions, this, call)
    }

    companion object {
        /**
         * Metadata.Key.of normalizes names to lowercase, so the capitalization here does not reach
         * the wire.
         */
        private val AUTHORIZATION_KEY = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
        private val APP_VERSION_KEY = Metadata.Key.of("App-Version", Metadata.ASCII_STRING_MARSHALLER)
        private val PLATFORM_KEY = Metadata.Key.of("Platform", Metadata.ASCII_STRING_MARSHALLER)
        private val CLIENT_IP_KEY = Metadata.Key.of("Client-IP", Metadata.ASCII_STRING_MARSHALLER)
        private val DEVICE_ID_KEY = Metadata.Key.of("Device-Id", Metadata.ASCII_STRING_MARSHALLER)
        private val LOCALE_KEY = Metadata.Key.of("locale", Metadata.ASCII_STRING_MARSHALLER)
        /**
         * Public so callers can pass withOption(SHOULD_IGNORE_AUTH_KEY, true) for calls that must
         * not carry or refresh a token.
         */
        val SHOULD_IGNORE_AUTH_KEY: CallOptions.Key<Boolean> =
            CallOptions.Key.createWithDefault("should_ignore_auth", false)
    }
}
