/*
 * Shows the animate feature's result screen and routes every user action to AnimateViewModel as an
 * intent, while the model's state decides what is drawn. State drives a when over Loading, Failed,
 * Content and Preview, plus a bottom options sheet whose visibility mirrors
 * Content.isSheetVisible. One-shot effects from the model arrive on a separate flow and become
 * snackbars, an error dialog or navigation calls. Two small composables, AnimateTopBar and
 * ActionButton, supply the close button and three-dots menu that the result views embed.
 */
package animate.jobs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import buttons.RoundIconButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import components.AnimateOptionsSheet
import components.Dropdown
import components.ErrorContent
import components.ExitPopup
import components.ProcessingContent
import components.ResultContent
import activity.findActivity
import contract.AnimateAction as AnimateEffect
import contract.AnimateEvent as AnimateIntent
import contract.AnimateViewState as AnimateState
import contract.NavigationEvent
import contract.SheetEvent
import contract.ExitPopupEvent
import app.destinations.HomeScreenDestination as MainDestination
import app.destinations.CarouselDestination as PickerDestination
import app.destinations.SelriVikDestination
import app.destinations.SubscriptionDestination
import app.error.ErrorDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as Navigator
import com.ramcosta.composedestinations.result.NavResult as NavigationResult
import com.ramcosta.composedestinations.result.ResultRecipient
import permission.rememberStoragePermission
import picker.PickerRequest
import revive.app.R
import revive.app.feature.animate.presentation.AnimateViewModel
import revive.app.feature.core.data.model.error.ReviveError
import screen.LocalScreenController
import sharing.SaveToDeviceOption
import snackbar.AppSnackbarHost
import snackbar.SnackbarController
import subscription.SubscriptionResult
import app.domain.subscription.SubscriptionSource
import theme.AppColors
import toolbar.ActionBar

/**
 * Each visible state gets its own layout, but the snackbar host, error dialog, back handler and
 * effect collector stay composed for the whole screen.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AnimateScreen(
    navigator: Navigator,
    subscriptionResultRecipient: ResultRecipient<SubscriptionDestination, SubscriptionResult>,
    model: AnimateViewModel = hiltViewModel()
) {
    val screenController = LocalScreenController.current
    // Read through a delegate, so the lambdas below see the state current when they run, not the
    // state at composition time.
    val state by model.state.collectAsState()

    // Once the permission is granted, continue saving the content currently on screen
    val storagePermission = rememberStoragePermission { granted ->
        if (granted) {
            // Content takes priority over Preview; in any other state a granted permission saves
            // nothing and the callback returns early.
            val content = (state as? AnimateState.Content)?.animatedContent
                ?: (state as? AnimateState.Preview)?.content
                ?: return@rememberStoragePermission
            // Saving goes through the same ShareContent intent as other share targets, with a
            // fresh SaveToDeviceOption.
            model.onIntent(AnimateIntent.Share(content, SaveToDeviceOption()))
        }
    }

    // Both values live only in this composition; the effect collector writes them and the dialog
    // below reads them.
    var errorState = remember { mutableStateOf<ReviveError?>(null) }
    var showError = remember { mutableStateOf(false) }

    // Remembered so one controller is shared by the snackbar host and the effect handlers.
    val controller = remember { SnackbarController() }

    // A result that is not a NavigationResult.Value, such as a canceled flow, reaches the model as
    // isSuccess false with null details.
    subscriptionResultRecipient.onNavResult { result ->
        val value = (result as? NavigationResult.Value<SubscriptionResult>)?.value
        model.onIntent(
            AnimateIntent.PurchaseResult(
                isSuccess = value?.isSuccess ?: false,
                source = null
            )
        )
    }

    // Starting hidden and skipping the half-expanded step means the sheet moves only between
    // Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val showSheet = remember(state) {
        // Keyed on state, so a new derived value is built on every state change; it is true only
        // for Content with isSheetVisible set, and false for every other state.
        derivedStateOf { (state as? AnimateState.Content)?.isSheetVisible == true }
    }

    // Notify the view model whenever the sheet becomes hidden
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value at once, so the initial Hidden value sends
        // SheetEvent.Hidden on first composition, and again on every later close, including a
        // swipe or scrim tap.
        snapshotFlow { sheetState.currentValue }
            .onEach { value ->
                if (value == ModalBottomSheetValue.Hidden) {
                    model.onIntent(SheetEvent.Hidden)
                }
            }
            .collect()
    }

    // The three sheet rows map in order to save, share and copy-link intents.
    ModalBottomSheetLayout(
        sheetContent = {
            AnimateOptionsSheet(
                { model.onIntent(AnimateIntent.SaveTapped) },
                { model.onIntent(AnimateIntent.ShareTapped) },
                { model.onIntent(AnimateIntent.CopyLinkTapped) }
            )
        },
        sheetState = sheetState,
        sheetBackgroundColor = AppColors.SheetBackground,
        sheetContentColor = AppColors.SheetBackground,
        scrimColor = AppColors.Scrim,
    ) {
        // A Box, so the snackbar host can sit over whichever state is drawn.
        Box {
            // Loading and any unlisted state draw nothing, leaving only the snackbar host inside
            // the Box.
            when (val current = state) {
                is AnimateState.Initial -> Unit

                is AnimateState.Failed -> {
                    // canRetry is passed through so ErrorContent can decide whether the retry
                    // action applies; close and retry both go back to the model.
                    ErrorContent(
                        stringResource(current.messageRes),
                        current.title,
                        current.canRetry,
                        { model.onIntent(AnimateIntent.RetryTapped) },
                        { model.onIntent(NavigationEvent.Back) }
                    )
                }

                is AnimateState.Content -> {
                    // While processing, only cancel and retry are offered; the result view and its
                    // top bar appear once processing ends.
                    if (current.isProcessing) {
                        val content = current.animatedContent
                        ProcessingContent(
                            content,
                            content.isPremium,
                            { model.onIntent(NavigationEvent.Back) },
                            { model.onIntent(AnimateIntent.RetryTapped) }
                        )
                    } else {
                        // Assigned on every recomposition of this branch, not once.
                        screenController.settings.mode = 9
                        val content = current.animatedContent
                        // The saved flag and premium flag come from animatedContent, and the file
                        // path is passed as an absolute path string.
                        ResultContent(
                            content,
                            current.result,
                            content.file.absolutePath,
                            current.animatedContent.isSaved,
                            current.animatedContent.isPremium,
                            current.shareOptions,
                            { option ->
                                if (option is SaveToDeviceOption) {
                                    // Save-to-device goes through the storage permission first;
                                    // the permission callback above sends the share intent only
                                    // when access is granted.
                                    storagePermission.launchPermissionRequest()
                                } else {
                                    model.onIntent(AnimateIntent.OptionSelected(option))
                                }
                            },
                            { model.onIntent(AnimateIntent.GetSelriVik) },
                            { navigator.navigate(it) },
                            onClick = PermissionActionHandler(model, storagePermission),
                        ) {
                            // The top bar is passed as the trailing content slot of ResultContent.
                            AnimateTopBar(
                                onCloseClicked = { model.onIntent(NavigationEvent.Back) },
                                onOptionsMenuClicked = { model.onIntent(AnimateIntent.DotsTap) },
                                onTryAnotherPhotoClicked = { model.onIntent(AnimateIntent.TryAnotherPhoto) },
                                onDeleteClipClicked = { model.onIntent(AnimateIntent.DeleteClip(content)) }
                            )
                        }
                    }
                }

                is AnimateState.Preview -> {
                    // Preview reuses ResultContent but always reports the content as not saved and
                    // wires no animate-again callback.
                    val content = current.content
                    ResultContent(
                        content,
                        current.result,
                        content.file.absolutePath,
                        false,
                        current.content.isPremium,
                        current.shareOptions,
                        { option ->
                            if (option is SaveToDeviceOption) {
                                // Same permission path as the Content branch, so save behaves
                                // alike in both states.
                                storagePermission.launchPermissionRequest()
                            } else {
                                model.onIntent(AnimateIntent.OptionSelected(option))
                            }
                        },
                        onNavigate = { navigator.navigate(it) },
                        onClick = PermissionActionHandler(model, storagePermission),
                    ) {
                        // Same top-bar wiring as the Content branch; the model receives identical
                        // intents from either state.
                        AnimateTopBar(
                            onCloseClicked = { model.onIntent(NavigationEvent.Back) },
                            onOptionsMenuClicked = { model.onIntent(AnimateIntent.DotsTap) },
                            onTryAnotherPhotoClicked = { model.onIntent(AnimateIntent.TryAnotherPhoto) },
                            onDeleteClipClicked = { model.onIntent(AnimateIntent.DeleteClip(content)) }
                        )
                    }
                }

                else -> Unit
            }

            // Anchored to the bottom centre of the Box, above the sheet's main content.
            AppSnackbarHost(controller, Modifier.align(Alignment.BottomCenter))
        }
    }

    // The showError state itself is handed to the dialog, which can reset it to hide the dialog.
    if (showError.value) {
        // A null error still yields a dialog, falling back to a general error.
        val error = errorState.value ?: ReviveError.GeneralError()
        ErrorDialog(
            displayErrorDialog = showError,
            error = error
        ) {
            // Finishing the dialog's action leaves the screen.
            navigator.navigateUp()
        }
    }

    // The exit popup stays while the back event it holds is pending.
    if ((state as? AnimateState.Result)?.pendingBackEvent != null) {
        ExitPopup(
            onSaveAndExit = { model.onIntent(ExitPopupEvent.SaveAndExit) },
            onExit = { model.onIntent(ExitPopupEvent.Exit) },
            onCancel = { model.onIntent(ExitPopupEvent.Cancel) },
        )
    }

    // Captured here because the effect handlers run outside composition and need a context for
    // string lookups.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()

    // Consume effects
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        // The constant key starts this collector once per entry into composition;
        // flowWithLifecycle pauses collection below STARTED and resumes it on return.
        model.effects
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                scope.launch {
                    // Each effect runs in its own coroutine from the screen scope, so collection
                    // moves on without waiting for a handler to finish.
                    when (effect) {
                        is AnimateEffect.ShowError -> {
                            // The error is stored before the flag is raised, so the dialog never
                            // reads a stale or null error when it appears.
                            errorState.value = effect.error
                            showError.value = true
                        }

                        is AnimateEffect.ShowAppAbsent -> controller.showSnackbar(
                            message = context.getString(R.string.error_app_absent, effect.appName),
                            iconRes = effect.app.iconRes,
                            backgroundColor = AppColors.Error
                        )

                        // Success snackbars carry an icon; the share and save failure snackbars
                        // below show text only.
                        AnimateEffect.SaveCompleted -> controller.showSnackbar(
                            message = context.getString(R.string.result_save_completed),
                            iconRes = R.drawable.ic_check_circle_white
                        )

                        // Failures arrive as effects, not state, so each one shows a single
                        // snackbar and nothing stays on screen afterwards.
                        AnimateEffect.ShareFailed -> controller.showSnackbar(
                            message = context.getString(R.string.error_share)
                        )

                        AnimateEffect.SaveFailed -> controller.showSnackbar(
                            message = context.getString(R.string.error_save_result)
                        )

                        // The copy itself happens in the model; the screen only confirms it.
                        AnimateEffect.DeeplinkCopied -> controller.showSnackbar(
                            message = context.getString(R.string.result_deeplink_copied),
                            iconRes = R.drawable.ic_deeplink
                        )

                        is AnimateEffect.OpenMain -> {
                            // popBackStack returns false when Main is not on the back stack; only
                            // then is a new Main pushed, with launchSingleTop to avoid a
                            // duplicate.
                            if (!navigator.popBackStack(MainDestination, false, false)) {
                                navigator.navigate(MainDestination(false)) { launchSingleTop = true }
                            }
                        }

                        is AnimateEffect.Navigate -> {
                            // For any source other than Default, the stack is first unwound to
                            // Main, built with true when it has to be pushed, so the subscription
                            // screen opens over Main; a Default source opens it over this screen.
                            if (effect.source != SubscriptionSource.Default) {
                                if (!navigator.popBackStack(MainDestination, false, false)) {
                                    navigator.navigate(MainDestination(true)) { launchSingleTop = true }
                                }
                            }
                            // Runs for every source, after the optional return to Main.
                            navigator.navigate(SubscriptionDestination(effect.source))
                        }

                        is AnimateEffect.Close -> navigator.navigateUp()

                        is AnimateEffect.TryAnotherPhoto -> {
                            // Back to the picker the result came from, as the user left it; only
                            // without one is a picker request rebuilt from the result's motion.
                            if (!navigator.popBackStack(PickerDestination, false)) {
                                val request = PickerRequest.FromResult(effect.motion.collectionId, effect.motion.id)
                                navigator.navigate(PickerDestination(request, true, false, null))
                            }
                        }

                        is AnimateEffect.LeavePicker -> navigator.popBackStack(PickerDestination, true)

                        is AnimateEffect.OpenSelriVik ->
                            navigator.navigate(SelriVikDestination(effect.processingResultId))

                        // ReturnToPicker pops back to the picker and keeps it, while LeavePicker
                        // passes true and removes the picker entry as well.
                        AnimateEffect.ReturnToPicker -> navigator.popBackStack(PickerDestination, false)

                        // Back from a preview, or from a result once the exit popup is answered.
                        AnimateEffect.Back -> navigator.navigateUp()

                        AnimateEffect.ShowAd -> (context.findActivity() as? revive.app.MainActivity)?.adProvider?.display(ads.AdType.INTERSTITIAL)

                        else -> Unit
                    }
                }
            }
            .collect()
    }

    // System back never closes the screen directly; the model chooses what a back press does.
    BackHandler {
        model.onIntent(NavigationEvent.Back)
    }

    // Sync ViewModel state with Material sheet state
    LaunchedEffect(showSheet.value) {
        // Keyed on the boolean, so a change cancels any running animation and starts the opposite
        // one; show and hide suspend until their animation ends.
        if (showSheet.value) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * Holds the menu's open flag itself, so opening and closing the dropdown needs no view-model round
 * trip.
 */
@Composable
fun AnimateTopBar(
    onCloseClicked: () -> Unit,
    onOptionsMenuClicked: () -> Unit,
    onTryAnotherPhotoClicked: () -> Unit,
    onDeleteClipClicked: () -> Unit,
) {
    // Local to the top bar, so the menu starts closed whenever the bar enters composition.
    val expanded = remember { mutableStateOf(false) }
    ActionBar(
        navigationIcon = {
            RoundIconButton(
                backgroundColor = AppColors.ButtonBackground,
                painter = rememberVectorPainter(Icons.Default.Close),
                onClick = onCloseClicked
            )
        },
        actions = {
            Box {

                // Right side: Three-dots options menu
                ActionButton(
                    enabled = expanded.value,
                    iconColor = AppColors.ButtonBackgroundPressed,
                    tint = AppColors.ButtonBackground,
                    onClick = {
                        expanded.value = true
                        onOptionsMenuClicked()
                    }
                )
                // Every menu item closes the menu before forwarding its callback, and dismissing
                // the menu only closes it.
                Dropdown(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    onTryAnotherPhotoClicked = {
                        expanded.value = false
                        onTryAnotherPhotoClicked()
                    },
                    onDeleteClipClicked = {
                        expanded.value = false
                        onDeleteClipClicked()
                    }
                )
            }
        }
    )
}

/**
 * enabled only picks the background colour: iconColor when true, tint when false. It is not passed
 * to IconButton, so the button stays clickable either way.
 */
@Composable
fun ActionButton(
    enabled: Boolean,
    iconColor: Color = AppColors.ActiveBackground,
    tint: Color = AppColors.InactiveBackground,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background switches between the two colors depending on the state
    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(if (enabled) iconColor else tint, CircleShape)
            .size(40.dp)
    ) {
        MoreMenuIconHolder.moreMenuIcon()
    }
}
