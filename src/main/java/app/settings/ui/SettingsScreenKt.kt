/*
 * Builds the settings screen and connects it to the view model in both directions. State is
 * collected and drawn inside a themed review bottom sheet, and user actions and navigation results
 * go back as SettingsUiEvent through model.sendEvent. One-off view-model effects become Android
 * actions: email intents, clipboard copies, store and URL opening, navigation, the review sheet
 * and message-bar texts. The dialog flag, message bar, review state and sheet state are each
 * created once here and shared by the drawn content and the effect handler.
 */
package app.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.LocalAnalytics
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import activity.findActivity
import activity.openStorePage
import activity.openUrl
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import components.DialogButton
import components.ReviewState
import components.SettingsDialog
import contract.SettingsUiEvent
import contract.SettingsViewEvent
import app.destinations.SubscriptionDestination
import app.message.MessageBarState
import kotlinx.coroutines.launch
import review.ReviewBottomSheetLayout
import revive.app.R
import revive.app.feature.settings.ui.vm.SettingsViewModel
import subscription.SubscriptionResult
import app.domain.subscription.SubscriptionSource
import theme.Theme.AppTheme
import uitext.UiText

/**
 * The view model defaults to a Hilt-provided instance, and the navigator and result recipient must
 * come from the destinations navigation host.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    subscriptionResultRecipient:
    ResultRecipient<SubscriptionDestination, SubscriptionResult>,
) {

    // A cancelled navigation or a failed purchase result both report false, so the view model only
    // sees true for a returned value whose isSuccess is set.
    subscriptionResultRecipient.onNavResult { result ->
        model.sendEvent(
            SettingsUiEvent.SubscriptionResultReceived(
                result is NavResult.Value && result.value.isSuccess
            )
        )
    }

    val subscriptionState = model.state.collectAsState()
    // The same flag reaches SettingsScreenContent, is set to true by the ShowLoading effect and is
    // cleared by every button of EraseDataDialog.
    val showDialog:MutableState<Boolean> = remember {mutableStateOf(false)}
    val context = LocalContext.current
    val messageBarState = remember { MessageBarState() }
    val analytics = LocalAnalytics.current
    val sheetState = rememberModalBottomSheetState()
    // The sheet starts in REVIEW, and each effect sets the wanted mode before it calls show() so
    // the sheet opens with the right content.
    val reviewState = remember { mutableStateOf(ReviewState.REVIEW) }

    ReviewBottomSheetLayout(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        sheetState = sheetState,
        reviewState = reviewState,
        onReviewSubmit = { rating: Int, comment: String ->
            analytics.logReviewSubmitted(1, rating, comment)
            model.sendEvent(SettingsUiEvent.ReviewSubmitted(rating, comment))
        }
    ) {
        AppTheme {
            SettingsScreenContent(
                state = subscriptionState,
                showDialog = showDialog,
                model = model,
                navigator = navigator,
                messageBarState = messageBarState
            )
        }
    }

    // The activity can be null when the context is not backed by one, and only the clipboard
    // branch depends on it.
    val activity = LocalContext.current.findActivity()
    // The handler is a suspend function because sheetState.show() suspends until the sheet has
    // opened.
    val onEffect: suspend (SettingsViewEvent) -> Unit = { effect ->
        when (effect) {
            SettingsViewEvent.ShowLoading -> {
                showDialog.value = true
            }
            is SettingsViewEvent.SendEmail -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:${effect.address}")
                    putExtra(Intent.EXTRA_SUBJECT, "Support ticket")
                }
                // Starting an intent that no app can handle would throw ActivityNotFoundException,
                // so the email step is skipped when nothing resolves it.
                if (context.packageManager.resolveActivity(emailIntent, 0) != null) {
                    context.startActivity(emailIntent)
                }
            }
            is SettingsViewEvent.CopyAccountId -> {
                // Without an activity, the copy and its confirmation message are both skipped.
                if (activity != null) {
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val textToCopy = effect.id
                    // The clip label is empty, and only the account id text is copied.
                    val clip = ClipData.newPlainText("", textToCopy)
                    clipboard.setPrimaryClip(clip)
                    messageBarState.showMessage(context.getString(R.string.settings_account_id_copied))
                }
            }
            SettingsViewEvent.OpenStorePage -> {
                context.openStorePage()
            }
            SettingsViewEvent.ShowReview -> {
                reviewState.value = ReviewState.REVIEW
                sheetState.show()
                analytics.logReviewShown(1)
            }
            SettingsViewEvent.ShowReviewSuccess -> {
                reviewState.value = ReviewState.SUCCESS
                sheetState.show()
            }
            SettingsViewEvent.OpenSubscription -> {
                navigator.navigate(SubscriptionDestination(SubscriptionSource.Settings))
            }
            is SettingsViewEvent.OpenUrl -> {
                // A failure to open the link does not reach the collector, because it is sent back
                // to the view model as an Error event.
                try {
                    context.openUrl(effect.url)
                } catch (t: Throwable) {
                    model.sendEvent(SettingsUiEvent.Error(t))
                }
            }
            SettingsViewEvent.ShowError -> {
                messageBarState.showMessage(context.getString(R.string.text_something_went_wrong))
            }
            SettingsViewEvent.CantOpenUrl -> {
                messageBarState.showMessage(context.getString(R.string.error_cant_open_url))
            }
            else -> Unit
        }
    }

    // Effects are collected only while STARTED; each one runs in the composition's scope.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each effect is launched in its own coroutine, so a suspending show() does not hold back the
    // effects that follow, and the scope is cancelled when the screen leaves composition.
    val effectScope = rememberCoroutineScope()
    // The constant key starts the collector once per entry into composition, so recomposition does
    // not restart it or collect twice.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        model.effects
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { effect ->
                effectScope.launch { onEffect(effect) }
            }
    }

    // The session screen type is set once, when the screen enters composition.
    LaunchedEffect(Unit) {
        analytics.session.screenType = 7
    }

}

/**
 * Confirming sends EraseData and then closes the dialog, while cancel and dismiss only close it
 * without any event.
 */
@Composable
fun EraseDataDialog(
    showDialog: MutableState<Boolean>,
    model: SettingsViewModel
) {
    SettingsDialog(
        title = UiText.ResourceText(R.string.settings_erase_my_data_dialog_title),
        message = UiText.ResourceText(R.string.settings_erase_my_data_dialog_message),
        confirm = DialogButton(R.string.settings_erase_my_data_dialog_button_erase) {
            model.sendEvent(SettingsUiEvent.EraseData)
            showDialog.value = false
        },
        cancel = DialogButton(
            R.string.dialog_cancel,
            { showDialog.value = false }
        ),
        onDismiss = { showDialog.value = false }
    )
}
