package app.quarolia

import android.Manifest
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.animate.screen.RecordState
import app.animate.screen.ScreenAction
import app.animate.screen.ScreenEvent
import app.destinations.SubscriptionDestination
import app.motion.AnimatedContent
import app.scene.ClickEvent
import app.toolbar.ToolbarButtons
import app.ui.background.BackgroundImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import components.ExitPopup
import components.ProcessingContent
import components.ResultContent
import java.io.File
import kotlinx.coroutines.launch
import quarolia.DispatchDismissAction
import quarolia.DispatchRecordingAction
import quarolia.DispatchReplayAction
import quarolia.DispatchRetryAction
import quarolia.MuteClickForwarder
import quarolia.QuaroliaScreenContent
import quarolia.ResultActionForwarder
import quarolia.UiEventActionMapper
import recorder.RecorderState
import recorder.TimerState
import recorder.UiAction
import revive.app.R
import revive.app.feature.revoice.main.presentation.RevoiceViewModel
import snackbar.AppSnackbarHost
import snackbar.SnackbarController
import subscription.SubscriptionResult
import theme.AppColors

/**
 * The voice screen: the picked photo with the recorder, the progress while the voice is uploaded and
 * given to the photo, then the result with its share actions (and, on leaving it unsaved, the exit
 * popup).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QuaroliaScreen(
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<SubscriptionDestination, SubscriptionResult>,
    viewModel: RevoiceViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val controller = remember { SnackbarController() }
    val context = LocalContext.current
    val microphone = rememberPermissionState(Manifest.permission.RECORD_AUDIO) { viewModel.dispatch(ScreenEvent.OnPermissionResult(it)) }

    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value) viewModel.dispatch(ScreenEvent.OnSubscriptionResult(result.value))
    }
    BackHandler { viewModel.dispatch(ScreenEvent.Back) }
    LaunchedEffect(viewModel) { viewModel.dispatch(ScreenEvent.ScreenEntered(viewModel.args.processingResult)) }

    Box(Modifier.fillMaxSize().background(AppColors.background)) {
        when (val current = state) {
            is RecordState.Idle -> Unit
            is RecordState.DisplayRecorder -> VoiceRecorder(current, DispatchRetryAction(viewModel)) { action ->
                // Recording starts once the microphone may be used.
                if (action == UiAction.Start && !microphone.status.isGranted) microphone.launchPermissionRequest()
                else UiEventActionMapper(viewModel)(action)
            }
            is RecordState.DisplayProgress -> ProcessingContent(
                AnimatedContent(File(""), current.processingResult, 0, false), true, { viewModel.dispatch(ScreenEvent.Back) }, {}, current.text,
            )
            is RecordState.DisplayResult -> {
                val content = current.animatedContent
                ResultContent(
                    content, null, content.file.absolutePath, content.isSaved, content.isPremium, current.shareActions,
                    { ResultActionForwarder(viewModel)(content, it) },
                    DispatchReplayAction(viewModel),
                    { navigator.navigate(it) },
                    { if (it is ClickEvent.MuteClick) MuteClickForwarder(viewModel)(it.animatedContent) },
                ) { QuaroliaScreenContent(viewModel) }
                if (current.displayExitPopup) {
                    ExitPopup({ viewModel.dispatch(ScreenEvent.Save) }, DispatchRecordingAction(viewModel), DispatchDismissAction(viewModel))
                }
            }
        }
        AppSnackbarHost(controller, Modifier.align(Alignment.BottomCenter))
    }

    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                ScreenAction.Back, ScreenAction.Dismiss -> navigator.navigateUp()
                ScreenAction.Retry -> launch { controller.showSnackbar(context.getString(R.string.error_share)) }
                is ScreenAction.ShowAppAbsent -> launch {
                    controller.showSnackbar(context.getString(R.string.error_app_absent, effect.appName), effect.action.iconRes, AppColors.Error)
                }
                is ScreenAction.NavigateToSubscriptionScreen -> navigator.navigate(SubscriptionDestination(effect.source))
                ScreenAction.Skip, ScreenAction.Continue, ScreenAction.Finish -> Unit
            }
        }
    }
}

/** The photo with the recorder: its timer, and what can be done at each step. */
@Composable
private fun VoiceRecorder(state: RecordState.DisplayRecorder, onClose: () -> Unit, onAction: (UiAction) -> Unit) {
    Box(Modifier.fillMaxSize()) {
        BackgroundImage(Uri.parse(state.imageUrl), Modifier.fillMaxSize())
        ToolbarButtons.closeButton(Modifier.statusBarsPadding().padding(12.dp), onClose)
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val timer = state.recorderState as? TimerState.Running
            Text(
                if (timer == null) stringResource(R.string.quarolia_record_hint)
                else stringResource(R.string.quarolia_record_timer, timer.elapsed / 1000, timer.total / 1000),
                color = AppColors.textPrimary,
            )
            val actions = when {
                timer?.isPaused == true -> listOf(UiAction.Cancel to R.string.quarolia_action_cancel, UiAction.Resume to R.string.quarolia_action_resume)
                timer != null -> listOf(UiAction.Cancel to R.string.quarolia_action_cancel, UiAction.Next to R.string.quarolia_action_next)
                (state.recorderState as? RecorderState.Selected)?.recording != null ->
                    listOf(UiAction.Retake to R.string.quarolia_action_retake, UiAction.Next to R.string.quarolia_action_next)
                else -> listOf(UiAction.Start to R.string.quarolia_action_record)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                actions.forEach { (action, label) -> Button({ onAction(action) }) { Text(stringResource(label)) } }
            }
        }
    }
}
