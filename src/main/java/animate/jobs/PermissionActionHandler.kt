package animate.jobs

import app.scene.ClickEvent
import com.google.accompanist.permissions.a_2
import contract.AnimateEvent
import revive.app.feature.animate.presentation.AnimateViewModel
import share.PermissionRequiredShareAction

/**
 * Routes scene clicks to the view model, but a share click may go to permissionState instead.
 */
class PermissionActionHandler(
  private val viewModel: AnimateViewModel,
  private val permissionState: a_2,
) : (ClickEvent) -> Unit {

  override fun invoke(event: ClickEvent) {
    when (event) {
      ClickEvent.DefaultClick -> {
        // Default click, no action needed
      }
      is ClickEvent.MuteClick -> {
        viewModel.onEvent(AnimateEvent.MuteClicked(event.animatedContent))
      }
      is ClickEvent.ShareClick -> {
        val shareAction = event.shareAction
        // This share action needs the permission; ask for it first if it is missing
        if (shareAction is PermissionRequiredShareAction && !permissionState.a()) {
          // ShareClicked is not sent on this path, and nothing here resends it.
          permissionState.b()
        } else {
          viewModel.onEvent(AnimateEvent.ShareClicked(event.animatedContent, shareAction))
        }
      }
    }
  }
}
