package app.grpc

import account.AccountManagerImpl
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
