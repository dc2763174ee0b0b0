package app.grpc

import account.AccountManager
import android.content.Context
import dagger.Lazy
import interceptor.grpc.GrpcHeaderInterceptor
import interceptor.grpc.GrpcLoggingInterceptor
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import locale.LocaleDataSource
import socialauth.SocialAuthRepository

/**
 * The backend's address, a setting: the system properties revive.backend.host and
 * revive.backend.port, by default this machine's loopback and port 50051.
 */
data class BackendAddress(val host: String, val port: Int) {
    companion object {
        fun fromSettings() = BackendAddress(
            System.getProperty("revive.backend.host", "127.0.0.1"),
            System.getProperty("revive.backend.port", "50051").toInt(),
        )
    }
}

/**
 * Builds the app's one channel to the backend, with the header and logging interceptors.
 */
fun buildBackendChannel(
    context: Context,
    address: BackendAddress,
    accountManager: AccountManager,
    socialAuthRepository: Lazy<SocialAuthRepository>,
    localeDataSource: LocaleDataSource,
): ManagedChannel =
    OkHttpChannelBuilder.forAddress(address.host, address.port)
        .usePlaintext()
        // The last interceptor runs first, so the log shows the headers already added.
        .intercept(GrpcLoggingInterceptor(), GrpcHeaderInterceptor(accountManager, socialAuthRepository, localeDataSource, context))
        .build()
