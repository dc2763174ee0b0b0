/*
 * Hilt application class that supplies WorkManager with the injected worker factory and starts
 * process-wide services in onCreate. The order in onCreate is Firebase, the process lifecycle
 * observer, AppsFlyer, the installer tag, a background subscription check, activity callbacks, the
 * push token, a chained crash handler, and finally the Flipper client with its plugins. Every
 * injected field is lateinit and filled during super.onCreate, so nothing here may read them
 * before that call.
 */
package revive.app

import analytics.ErrorReporter
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import callbacks.ActivityCallbacks
import com.appsflyer.AppsFlyerLib
import com.facebook.flipper.android.AndroidFlipperClient
import com.facebook.flipper.plugins.crashreporter.CrashReporterPlugin
import com.facebook.flipper.plugins.databases.DatabasesFlipperPlugin
import com.facebook.flipper.plugins.inspector.DescriptorMapping
import com.facebook.flipper.plugins.inspector.InspectorFlipperPlugin
import com.facebook.flipper.plugins.navigation.NavigationFlipperPlugin
import com.facebook.flipper.plugins.sharedpreferences.SharedPreferencesFlipperPlugin
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import crash.CrashHandler
import dagger.hilt.android.HiltAndroidApp
import app.flipper.FlipperModuleConfig as FlipperInitializer
import app.flipper.FlipperRemoteConfigViewerPlugin as DebugFlipperPlugin
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.lifecycle.ApplicationLifecycle
import logging.Logger
import scope.ApplicationScope
import billing.SubscriptionChecker
import work.AppWorkerFactory

@HiltAndroidApp(Application::class)
class ReviveApplication : Hilt_ReviveApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    @Inject
    lateinit var flipperInitializer: FlipperInitializer

    @Inject
    lateinit var analytics: ErrorReporter

    @Inject
    lateinit var lifecycle: ApplicationLifecycle

    @Inject
    lateinit var applicationScope: ApplicationScope // Injected scope

    @Inject
    lateinit var messageHandler: SubscriptionChecker

    @Inject
    lateinit var crashReporter: CrashHandler

    /**
     * A new Configuration is built on each read. It uses workerFactory, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Hilt's generated base class performs field injection here, and every later step reads
        // those injected fields.
        super.onCreate()
        // Firebase's own start-up provider normally runs first; this returns the app it made.
        FirebaseApp.initializeApp(this)
        // The injected observer now receives start and stop events for the whole process, not for
        // single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycle) // Register the lifecycle observer
        // Share links and incoming AppsFlyer links wait for the SDK to start.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this)
        AppsFlyerLib.getInstance().start(this)
        // The installer is "unknown installer" when the lookup returns null or throws. A thrown
        // error is logged and reported, and onCreate carries on.
        val installer = try {
            packageManager.getInstallerPackageName(packageName) ?: "unknown installer"
        } catch (e: Throwable) {
            Logger.error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            "unknown installer"
        }
        FirebaseCrashlytics.getInstance().setCustomKey("installer_package_id", installer)
        analytics.tracker.user.setProperty(installer, "installer_package_id")
        // Launch messageHandler on the injected scope
        applicationScope.launch {
            // onCreate does not wait for this check, because it runs on the injected application
            // scope.
            messageHandler.check()
        }

        registerActivityLifecycleCallbacks(ActivityCallbacks(true, true))
        // The token arrives asynchronously. A failed task is dropped without a retry, and only a
        // successful result reaches analytics.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                analytics.setPushToken(task.result)
            }
        }
        // The current handler is captured before it is replaced, so crashes still reach it after
        // crashReporter has run. If no handler was set, only crashReporter sees the crash.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            crashReporter.onUncaughtException(this, throwable)
            previousHandler?.uncaughtException(thread, throwable)
        }

        // Debug tooling: register the Flipper plugins and start the client
        val client = AndroidFlipperClient.getInstance(flipperInitializer.context)
        client.addPlugin(InspectorFlipperPlugin(flipperInitializer.context, DescriptorMapping.withDefaults()))
        client.addPlugin(NavigationFlipperPlugin.getInstance())
        client.addPlugin(SharedPreferencesFlipperPlugin(flipperInitializer.context, flipperInitializer.prefsName))
        client.addPlugin(DatabasesFlipperPlugin(flipperInitializer.context))
        client.addPlugin(CrashReporterPlugin.getInstance())
        client.addPlugin(DebugFlipperPlugin(flipperInitializer.config, flipperInitializer.appDispatchers))
        client.addPlugin(flipperInitializer.networkFlipperPlugin)
        client.addPlugin(flipperInitializer.sender)
        // All plugins above are added before the client starts.
        client.start()
    }
}
