/*
 * Runs the onboarding screen. On creation it asks the repository for collection parameters and
 * writes them into the state. After that, each incoming event is turned into one effect handed to
 * onAction. ConfirmSkip is the only case with a side step: it records onboarding as finished in
 * settings before it picks between a plain skip and the subscription screen, based on premium
 * status.
 */
package revive.app.feature.onboarding.presentation

import analytics.ErrorReporter
import androidx.lifecycle.viewModelScope
import billing.SubscriptionChecker
import kotlinx.coroutines.launch
import onboardingdata.OnboardingRepository
import onboardingdata.OnboardingRepositoryImpl
import app.onboarding.OnboardingEvent
import app.onboarding.OnboardingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.domain.subscription.SubscriptionSource
import remoteconfig.RemoteConfigSource
import settings.SettingsRepository
import store.StateStore
import app.onboarding.OnboardingEffect

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    repository: OnboardingRepositoryImpl,
    val analytics: ErrorReporter,
    val settingsRepository: SettingsRepository,
    val billingRepository: SubscriptionChecker,
    val remoteConfig: RemoteConfigSource,
) : StateStore<OnboardingState, OnboardingEvent, OnboardingEffect>(
    initialState = OnboardingState(23L, null)
) {

    /**
     * Holds the injected implementation under its interface type. Every repository call in this
     * class goes through this property.
     */
    val repository: OnboardingRepository = repository

    /**
     * The state starts with 23L and null. The coroutine below overwrites both fields once
     * collectionParameters returns.
     */
    init {
        viewModelScope.launch {
            val parameters = repository.collectionParameters()
            setState { OnboardingState(parameters.collectionId, parameters.cursor) }
        }
    }

    override suspend fun handleEvent(event: OnboardingEvent) {
        // Each event gets its own coroutine, so handleEvent returns before the effect or the
        // settings write happens.
        viewModelScope.launch {
            when (event) {
                OnboardingEvent.Start -> onAction { OnboardingEffect.Navigate }
                OnboardingEvent.Skip -> onAction { OnboardingEffect.ShowSkipDialog }
                OnboardingEvent.ConfirmSkip -> {
                    // Skipping finishes onboarding; the unpaid go home with the paywall above it.
                    settingsRepository.setOnboardingFinished()
                    // The premium check sits in the lambda, which is reached only after
                    // setOnboardingFinished has returned in this coroutine.
                    onAction {
                        if (billingRepository.isPremium()) OnboardingEffect.Skip
                        else OnboardingEffect.OpenSubscription(SubscriptionSource.Onboarding)
                    }
                }
                is OnboardingEvent.Error -> onAction { OnboardingEffect.Error }
            }
        }
    }
}
