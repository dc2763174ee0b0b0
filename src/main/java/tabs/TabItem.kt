package tabs

import androidx.annotation.StringRes

/** A tab of the profile screen: its title and whether it is the one shown. */
data class TabItem(@StringRes val text: Int, val isSelected: Boolean)
