package revive.app.feature.revoice.preview.presentation

import app.quarolia.preview.CloseEffectProvider
import app.quarolia.preview.EffectProvider
import app.quarolia.preview.ProceedEffectProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import revoicepreview.QuaroliaPreviewAction
import revoicepreview.QuaroliaPreviewEffect
import revoicepreview.QuaroliaPreviewUiState
import store.StateStore

/**
 * The voice feature's intro: back closes it; "select from gallery" goes on to the content picker
 * once the gallery permission is granted, and asks for it first when it is not.
 */
@HiltViewModel
class RevoicePreviewViewModel @Inject constructor() :
    StateStore<QuaroliaPreviewUiState, QuaroliaPreviewAction, QuaroliaPreviewEffect>(QuaroliaPreviewUiState.NeedsPermission) {

    val uiState get() = state

    fun onAction(action: QuaroliaPreviewAction) = onEvent(action)

    @OptIn(ExperimentalPermissionsApi::class)
    override suspend fun handleEvent(event: QuaroliaPreviewAction) {
        when (event) {
            QuaroliaPreviewAction.Back -> onAction(CloseEffectProvider)
            is QuaroliaPreviewAction.PermissionStatus -> onAction(
                if (event.status.isGranted) ProceedEffectProvider else EffectProvider(QuaroliaPreviewEffect.RequestPermission)
            )
            // A refusal leaves the intro as it is.
            is QuaroliaPreviewAction.PermissionResult -> if (event.isGranted) onAction(ProceedEffectProvider)
        }
    }
}
