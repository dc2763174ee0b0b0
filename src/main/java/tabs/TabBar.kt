package tabs

import androidx.compose.runtime.Composable

/** A screen's tabs, the one at [currentIndex] marked; a tap hands its tab to [onTabClick]. */
@Composable
fun TabBar(currentIndex: Int, items: List<TabItem>, onTabClick: (TabItem) -> Unit) =
    ProfileTabs(currentIndex, items, onTabClick)
