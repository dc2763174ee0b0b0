/*
 * Hands an incoming intent's URI to the deeplink manager, then removes itself and its task. Both
 * the launch intent and later intents go through handleIntent, which runs in a coroutine tied to
 * this activity's lifecycle. When the manager reports the link as handled, the main activity is
 * started in a new task.
 */
package revive.app.feature.deeplink.presentation

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import baseui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeeplinkManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import revive.app.MainActivity

@AndroidEntryPoint(BaseActivity::class)
class DeeplinkActivity: Hilt_DeeplinkActivity() {

    @Inject
    lateinit var deeplinkManager: DeeplinkManager
    fun handleIntent(intent: Intent?) {
        lifecycle.coroutineScope.launch {
            AppLogger.info("handling deeplink")
            val handled = deeplinkManager.handleDeeplink(intent?.data)
            AppLogger.info("handled: $handled")
            if (handled) {
                val intent = Intent(this@DeeplinkActivity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
            // Runs whether or not the link was handled, so this activity does not stay open.
            finishAndRemoveTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

}
