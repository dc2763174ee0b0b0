package animate.jobs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs the action button with the captured arguments when its scope recomposes
class ActionButtonContent(
  private val isEnabled: Boolean,
  private val iconRes: Long,
  private val contentDescriptionRes: Long,
  private val onClick: () -> Unit,
  private val modifier: Modifier,
  private val changed: Int,
  private val changedTwo: Int,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ActionButton(
      isEnabled, onClick = onClick
    , modifier = modifier
    )
  }
}
