package tabs

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.AppColors

/** The profile's tabs; [selected] is the index of the one shown (-1: none is marked). */
@Composable
fun ProfileTabs(selected: Int, tabs: List<TabItem>, onSelect: (TabItem) -> Unit) {
    TabRow(
        selectedTabIndex = selected.coerceAtLeast(0),
        backgroundColor = AppColors.background,
        contentColor = AppColors.textPrimary,
        indicator = { positions ->
            if (selected in positions.indices) {
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[selected]), color = AppColors.accent)
            }
        },
    ) {
        tabs.forEach { tab ->
            Tab(
                selected = tab.isSelected,
                onClick = { onSelect(tab) },
                text = { Text(stringResource(tab.text)) },
                unselectedContentColor = AppColors.secondaryText,
            )
        }
    }
}
