/*
 * Holds a shared composable that draws the options-menu drawable as the "more" icon.
 */
package animate.jobs

import androidx.compose.runtime.Composable
import images.AsyncImageHelper

object MoreMenuIconHolder {
  val moreMenuIcon: @Composable () -> Unit = {
    AsyncImageHelper.DrawableIcon(revive.app.R.drawable.ic_options_menu, "more")
  }
}
