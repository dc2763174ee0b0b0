/*
 * Stand-in for the interstitial a live ad network fills (the app names no ad unit and no ad network
 * answers here): a plain ad is always available, so a load reports Loading then Ready, and show()
 * shows a placeholder over the app that the user closes, after which the ad is Idle again.
 */
package ads.applovin

import ads.AdController
import ads.StateListener
import android.app.Activity
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup

class InterstitialController(private val activity: Activity, private val listener: StateListener) : AdController {
    override fun loadAd() {
        listener.onStateChanged(AdController.State.Loading)
        listener.onStateChanged(AdController.State.Ready)
    }

    override fun show() {
        val dialog = ComponentDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(
            ComposeView(activity).apply {
                setContent {
                    Column(
                        Modifier.fillMaxSize().background(Color(0xFF263238)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text("Ad", color = Color.White)
                        Button(onClick = { dialog.dismiss() }) { Text("Close") }
                    }
                }
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        dialog.setOnDismissListener { listener.onStateChanged(AdController.State.Idle) }
        dialog.show()
    }
}
