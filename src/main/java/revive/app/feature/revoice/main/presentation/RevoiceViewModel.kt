package revive.app.feature.revoice.main.presentation

import analytics.ErrorReporter
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.animate.screen.RecordState
import app.animate.screen.ScreenAction
import app.animate.screen.ScreenEvent
import app.destinations.QuaroliaDestination
import app.upload.AudioUploader
import billing.SubscriptionChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import interactor.RevoiceInteractorImpl
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import quarolia.CreateInitialState
import quarolia.DismissActionProvider
import quarolia.EnsureRecordingState
import quarolia.ProceedRecordedAudioCollector
import quarolia.ShareContentCollector
import quarolia.ToggleMuteCollector
import quarolia.UpdateContentState
import quarolia.UpdateTimerCollector
import quarolia.UpdateTimerState
import recorder.RecorderState
import recorder.TimerState
import recorder.WavRecorder
import shareaction.SaveShareAction
import sharing.ResultSharer
import store.StateStore

/**
 * The voice screen: the photo with a recorder (at most 30 seconds), then the recording uploaded and
 * transcribed and the photo given the voice, then the result to watch, share, save or leave.
 */
@HiltViewModel
class RevoiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext context: Context,
    val audioUploader: AudioUploader,
    val interactor: RevoiceInteractorImpl,
    val sharer: ResultSharer,
    val analytics: ErrorReporter,
    val billing: SubscriptionChecker,
) : StateStore<RecordState, ScreenEvent, ScreenAction>(RecordState.Idle()) {

    val args = QuaroliaDestination.argsFrom(savedStateHandle)

    /** Where the recording is written, as WAV. */
    val filePath: String = File(context.cacheDir, "voice/recording.wav").path

    /** The upload and render of the recording, cancelled when the user goes back. */
    var processingJob: Job? = null

    private var recorder: WavRecorder? = null
    private var recordingJob: Job? = null
    private var timerJob: Job? = null

    fun dispatch(event: ScreenEvent) = onEvent(event)

    fun sendEffect(provider: () -> ScreenAction) = onAction(provider)

    override suspend fun handleEvent(event: ScreenEvent) {
        val current = state.value
        when (event) {
            is ScreenEvent.ScreenEntered -> if (current is RecordState.Idle) setState(CreateInitialState(this)::invoke)
            is ScreenEvent.OnPermissionResult -> {
                setState { it.apply { hasRecordPermission = event.isGranted } }
                if (event.isGranted) startRecording()
            }
            ScreenEvent.Start, ScreenEvent.Retake -> {
                setState { it.apply { hasRecordPermission = true } }
                startRecording()
            }
            ScreenEvent.Pause -> pauseRecording(true)
            ScreenEvent.Resume -> pauseRecording(false)
            ScreenEvent.Cancel -> {
                stopRecording()
                setState { (it as? RecordState.DisplayRecorder)?.copy(recorderState = TimerState.Configured(30L, emptyList())) ?: it }
            }
            ScreenEvent.Next -> proceed()
            ScreenEvent.Reset -> {
                stopRecording()
                setState(CreateInitialState(this)::invoke)
            }
            ScreenEvent.Back -> when (current) {
                is RecordState.DisplayProgress -> {
                    processingJob?.cancel()
                    setState(EnsureRecordingState(current.previousState as RecordState.DisplayRecorder)::invoke)
                }
                is RecordState.DisplayResult -> exit(current)
                else -> leave()
            }
            ScreenEvent.Exit -> if (current is RecordState.DisplayResult) exit(current) else leave()
            ScreenEvent.Close -> leave()
            // The exit popup closes and the result stays.
            ScreenEvent.Dismiss -> if (current is RecordState.DisplayResult) setState { current.copy(displayExitPopup = false) }
            // Another recording for the same photo.
            ScreenEvent.Replay -> setState { it.resolve() ?: it }
            ScreenEvent.Save -> if (current is RecordState.DisplayResult) {
                ShareContentCollector(this, current.animatedContent, SaveShareAction())(viewModelScope)
                if (current.displayExitPopup) leave()
            }
            is ScreenEvent.Share -> viewModelScope.launch { ShareContentCollector(this@RevoiceViewModel, event.resultContent, event.action)(this) }
            is ScreenEvent.MuteClicked -> {
                val muted = !event.resultContent.isMuted
                viewModelScope.launch { ToggleMuteCollector(this@RevoiceViewModel, muted)() }
                if (current is RecordState.DisplayResult) setState(UpdateContentState(current, event.resultContent, muted)::invoke)
            }
            is ScreenEvent.Overwrite -> if (current is RecordState.DisplayResult) {
                setState(UpdateContentState(current, event.resultContent, event.resultContent.isMuted)::invoke)
            }
            is ScreenEvent.AdDisplayed -> if (current is RecordState.DisplayProgress) setState { current.copy(displayAd = false) }
            // A subscription bought from here takes the watermark off the result.
            is ScreenEvent.OnSubscriptionResult -> if (event.subscriptionResult.isSuccess && current is RecordState.DisplayResult) {
                setState { current.copy(animatedContent = current.animatedContent.copy(hasWatermark = false)) }
            }
            is ScreenEvent.OnTotalDurationRetrieved -> Unit
        }
    }

    private suspend fun startRecording() {
        if (state.value !is RecordState.DisplayRecorder) return
        stopRecording()
        val wav = WavRecorder(File(filePath), TOTAL_MS)
        recorder = wav
        recordingJob = viewModelScope.launch { wav.record() }
        setState { (it as RecordState.DisplayRecorder).copy(recorderState = TimerState.Running(TOTAL_MS, emptyList(), false, 0L, 0L)) }
        startTimer()
    }

    // The timer runs to its end, when the recording is kept.
    private fun startTimer() {
        timerJob = viewModelScope.launch {
            UpdateTimerCollector(this@RevoiceViewModel)(this)
            timerJob = null
            keepRecording()
        }
    }

    private fun pauseRecording(paused: Boolean) {
        val current = state.value as? RecordState.DisplayRecorder ?: return
        val timer = current.recorderState as? TimerState.Running ?: return
        if (timer.isPaused == paused) return
        recorder?.paused = paused
        timerJob?.cancel()
        setState(UpdateTimerState(current, timer.copy(isPaused = paused), timer.elapsed)::invoke)
        if (!paused) startTimer()
    }

    /** Ends a running recording; the file is complete once this returns. */
    private suspend fun keepRecording(): Boolean {
        val current = state.value as? RecordState.DisplayRecorder ?: return false
        if (current.recorderState !is TimerState.Running) return (current.recorderState as? RecorderState.Selected)?.recording != null
        timerJob?.cancel()
        recordingJob?.cancelAndJoin()
        setState { (it as? RecordState.DisplayRecorder)?.copy(recorderState = RecorderState.Selected(File(filePath))) ?: it }
        return true
    }

    // A recording let go is closed before the next one is written to the same file.
    private suspend fun stopRecording() {
        timerJob?.cancel()
        recordingJob?.cancelAndJoin()
    }

    // The recording goes up; a failed upload brings the recorder back with it.
    private suspend fun proceed() {
        if (!keepRecording()) return
        val recorded = state.value as RecordState.DisplayRecorder
        setState { RecordState.DisplayProgress(false, processingResult = args.processingResult, hasRecordPermission = recorded.hasRecordPermission, previousState = recorded) }
        processingJob = viewModelScope.launch { ProceedRecordedAudioCollector(this@RevoiceViewModel, recorded)(this) }
    }

    // An unsaved, unshared result asks once before it is left.
    private suspend fun exit(result: RecordState.DisplayResult) {
        if (!result.didUserShareOrSaveResult && !result.displayExitPopup) setState { result.copy(displayExitPopup = true) } else leave()
    }

    private suspend fun leave() {
        stopRecording()
        processingJob?.cancel()
        sendEffect(DismissActionProvider)
    }

    private companion object {
        const val TOTAL_MS = 30_000L
    }
}
