package revoicepreview

import com.google.accompanist.permissions.ExperimentalPermissionsApi

/** The voice feature's intro: it shows until the gallery permission lets the user pick a photo. */
sealed interface QuaroliaPreviewUiState {
    data object NeedsPermission : QuaroliaPreviewUiState
}

sealed interface QuaroliaPreviewAction {
    data object Back : QuaroliaPreviewAction

    /** "Select from gallery" with the gallery permission's status at the tap. */
    data class PermissionStatus @OptIn(ExperimentalPermissionsApi::class) constructor(
        val status: com.google.accompanist.permissions.PermissionStatus,
    ) : QuaroliaPreviewAction

    data class PermissionResult(val isGranted: Boolean) : QuaroliaPreviewAction
}

sealed interface QuaroliaPreviewEffect {
    data object Close : QuaroliaPreviewEffect
    data object RequestPermission : QuaroliaPreviewEffect

    /** On to the content picker. */
    data object Proceed : QuaroliaPreviewEffect
}
