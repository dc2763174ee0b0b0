package revive.app.feature.onboarding.presentation

import analytics.ErrorReporter
import androidx.lifecycle.viewModelScope
import billing.SubscriptionChecker
import kotlinx.coroutines.launch
import onboardingdata.OnboardingRepository
import onboardingdata.OnboardingRepositoryImpl
import onboardingjobs.OnboardingEventJob
import onboardingjobs.OnboardingInitJob
import onboardingui.OnboardingEvent
import onboardingui.OnboardingState
import remoteconfig.RemoteConfigSource
import settings.SettingsRepository
import store.StateStore
import app.onboarding.OnboardingEffect

class OnboardingViewModel(
    repository: OnboardingRepositoryImpl,
    val analytics: ErrorReporter,
    val settingsRepository: SettingsRepository,
    val billingRepository: SubscriptionChecker,
    val remoteConfig: RemoteConfigSource,
) : StateStore<OnboardingState, OnboardingEvent, OnboardingEffect>(
    initialState = OnboardingState(23L, null)
) {

    /**
     * Exposed as the OnboardingRepository interface; construction still needs the concrete
     * implementation.
     */
    val repository: OnboardingRepository = repository

    init {
        viewModelScope.launch(block = OnboardingInitJob(this, null))
    }

    override suspend fun handleEvent(event: OnboardingEvent) {
        // Launched without awaiting, so handleEvent returns before the event job finishes and jobs
        // for successive events can overlap.
        viewModelScope.launch(block = OnboardingEventJob(this, event, null))
    }
}
