package revive.app.feature.settings.ui.vm

import analytics.ErrorReporter
import androidx.lifecycle.viewModelScope
import app.settings.vm.EraseDataJob
import app.settings.vm.PurchaseDateFlow
import app.settings.vm.PurchaseFilterFlow
import app.settings.vm.PurchaseMapFlow
import app.settings.vm.PurchasesLogCollector
import app.settings.vm.SubscriptionStateCollector
import app.settings.vm.SupportSectionCollector
import billing.SubscriptionChecker
import contract.SettingsUiEvent
import contract.SettingsViewEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import identity.InstanceIdProvider
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import settingsmodel.SettingsAction
import settingsmodel.SettingsEvent
import settingsmodel.SettingsState
import store.StateStore

/**
 * Settings: the subscription card from the purchases Play Billing reports, the support and about
 * rows, the review, and erasing the user's data.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val billingRepository: SubscriptionChecker,
    val eraser: DataEraser,
    val errors: ErrorReporter,
    val resources: SettingsResources,
    private val accountIds: InstanceIdProvider,
) : StateStore<SettingsState, SettingsUiEvent, SettingsViewEvent>(SettingsState.Loading) {

    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")

    init {
        viewModelScope.launch { SupportSectionCollector(this@SettingsViewModel).run() }
        viewModelScope.launch { billingRepository.purchases.collect { PurchasesLogCollector().collect(it) } }
        viewModelScope.launch {
            PurchaseDateFlow(PurchaseMapFlow(PurchaseFilterFlow(billingRepository.purchases)), this@SettingsViewModel)
                .collect { SubscriptionStateCollector(this@SettingsViewModel).collect(it) }
        }
        viewModelScope.launch { billingRepository.check() }
    }

    fun sendEvent(event: SettingsUiEvent) = onEvent(event)

    fun dispatch(event: () -> SettingsEvent) = onEvent(event())

    private fun send(effect: SettingsViewEvent) = onAction { effect }

    override suspend fun handleEvent(event: SettingsUiEvent) {
        when (event) {
            is SettingsUiEvent.ActionClicked -> when (val action = event.action) {
                is SettingsAction.ContactSupport -> send(SettingsViewEvent.SendEmail(action.address))
                SettingsAction.CopyAccountId -> runCatching { accountIds.getId() }
                    .onSuccess { send(SettingsViewEvent.CopyAccountId(it)) }
                    .onFailure { errors.report(it); send(SettingsViewEvent.ShowError) }
                SettingsAction.RateApp -> send(SettingsViewEvent.ShowReview)
                SettingsAction.DeleteData -> send(SettingsViewEvent.ShowLoading)
                is SettingsAction.TermsOfUse -> send(SettingsViewEvent.OpenUrl(action.url))
                is SettingsAction.PrivacyPolicy -> send(SettingsViewEvent.OpenUrl(action.url))
                SettingsAction.AppVersion -> Unit
            }
            SettingsUiEvent.SubscribeClicked -> send(SettingsViewEvent.OpenSubscription)
            is SettingsUiEvent.SubscriptionResultReceived -> if (event.isSubscribed) billingRepository.check()
            // A good rating goes on to the store page; any other is thanked for.
            is SettingsUiEvent.ReviewSubmitted ->
                send(if (event.rating >= 4) SettingsViewEvent.OpenStorePage else SettingsViewEvent.ShowReviewSuccess)
            is SettingsUiEvent.Error -> send(SettingsViewEvent.CantOpenUrl)
            SettingsUiEvent.EraseData -> EraseDataJob(this).run()
            SettingsEvent.EraseFailed -> send(SettingsViewEvent.ShowError)
            SettingsEvent.DataErased, SettingsEvent.ClearDialog -> Unit
        }
    }
}
