/*
 * Stand-in for the interstitial a live ad network fills (the app names no ad unit and no ad network
 * answers here): a load never gets an ad, so the ad never reports Ready, and show() shows nothing.
 */
package ads.applovin

import ads.AdController
import ads.StateListener
import android.app.Activity

class InterstitialController(private val activity: Activity, private val listener: StateListener) : AdController {
    override fun loadAd() = Unit

    override fun show() = Unit
}
