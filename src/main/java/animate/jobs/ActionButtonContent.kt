package animate.jobs

import androidx.compose.runtime.Composer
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
) : (Composer, Int) -> Unit {
  /**
   * scopeChanged is ignored; the captured changed value is passed with its lowest bit always set.
   */
  override fun invoke(composer: Composer, scopeChanged: Int) {
    ActionButton(
      isEnabled, iconRes, contentDescriptionRes, onClick
    , modifier, composer, changed or 0x0001, changedTwo
    )
  }
}
