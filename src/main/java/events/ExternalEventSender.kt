package events

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.json.JSONObject

/**
 * Sends analytics events to the customer-engagement service (Braze).
 */
class ExternalEventSender @Inject constructor(@ApplicationContext private val appContext: Context) {
    fun send(context: Context, event: String, params: Map<String, Any?>) {
        Braze.getInstance(context).logCustomEvent(event, BrazeProperties(JSONObject(params)))
    }

    fun setUserId(userId: String) {
        Braze.getInstance(appContext).changeUser(userId)
    }
}
