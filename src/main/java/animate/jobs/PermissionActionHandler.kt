package animate.jobs

import app.scene.ClickEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import contract.AnimateEvent
import revive.app.feature.animate.presentation.AnimateViewModel
import share.PermissionRequiredShareAction

/**
 * Routes scene clicks to the view model, but a share click may go to permissionState instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
class PermissionActionHandler(
  private val viewModel: AnimateViewModel,
  private val permissionState: PermissionState,
) : (ClickEvent) -> Unit {

  override fun invoke(event: ClickEvent) {
    when (event) {
      ClickEvent.DefaultClick -> {
        // Default click, no action needed
      }
      is ClickEvent.MuteClick -> {
        viewModel.onEvent(AnimateEvent.ToggleMute(event.animatedContent))
      }
      is ClickEvent.Share -> {
        val shareAction = event.shareAction
        // This share action needs the permission; ask for it first if it is missing
        if (shareAction is PermissionRequiredShareAction && !permissionState.status.isGranted) {
          // ShareClicked is not sent on this path, and nothing here resends it.
          permissionState.launchPermissionRequest()
        } else {
          viewModel.onEvent(AnimateEvent.Share(event.animatedContent, shareAction))
        }
      }
      // Save and another motion are the result view's own (ResultContent).
      else -> Unit
    }
  }
}
