/*
 * Draws the grid header row: a title with an indicator on the left and a Switch pushed to the far
 * right. The Switch reflects animate, and each flip is sent to onClick as a ToggleGalleryMode
 * event through BooleanChangeHandler.
 */
package app.gallery

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.TitleIndicator
import app.gallery2.GalleryUiEvent
import app.theme.CheckedThumbColor
import app.theme.UncheckedThumbColor
import revive.app.R

internal class InviteFriendsSection(private val animate: Boolean, private val onClick: (GalleryUiEvent) -> Unit, private val stateFlags: Int) {
  @Composable
  operator fun invoke(
    item: LazyGridItemScope
  ) = Row(
    Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically
  ) {
    Row {
      Text(stringResource(R.string.title_animate_with_friends))
      // Aligned to the top of the inner row so the indicator sits level with the title's upper
      // edge instead of being centred.
      TitleIndicator(
        Modifier.padding(start = 1.dp, top = 4.dp).size(24.dp, 8.dp).align(Alignment.Top)
      )
    }
    // A weight of 1 takes all leftover width, pushing the Switch to the end of the row.
    Spacer(Modifier.weight(1f))
    // remember keyed on onClick keeps one handler instance across recompositions, so the Switch
    // gets the same callback until onClick itself changes.
    Switch(
      animate,
      remember(onClick) { BooleanChangeHandler(onClick) },
      colors = SwitchDefaults.colors(
        checkedThumbColor = CheckedThumbColor,
        checkedTrackColor = Color(0xFF2656FF),
        uncheckedThumbColor = UncheckedThumbColor
      )
    )
  }
}
