/*
 * Link callback that logs a terms_of_use_tap event from onboarding, then opens the URL through the
 * context; any exception thrown while opening is caught and sent to the view model as an Error
 * event.
 */
package app.onboarding

import android.content.Context
import analytics.Analytics
import app.util.openUrl
import revive.app.feature.onboarding.presentation.OnboardingViewModel

class OpenUrlLambda(
    private val analytics: Analytics,
    private val context: Context,
    private val viewModel: OnboardingViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        analytics.tracker.trackEvent("terms_of_use_tap", mapOf("source" to "onboarding"))
        runCatching { context.openUrl(url) }.onFailure {
            viewModel.onEvent(
                OnboardingEvent.Error(it),
            )
        }
    }
}
