/*
 * A state reducer that ignores the state passed in and rebuilds the captured tab list, marking
 * selected every tab whose id matches the selection.
 */
package app.quarolia.content

import tabs.TabItem
import app.ui.intent.ScreenState

class SelectionUpdate(
    private val state: ScreenState.DisplayContent,
    private val selection: TabItem
) : (ScreenState) -> ScreenState {

    override fun invoke(
        state: ScreenState
    ) = ScreenState.DisplayContent(
        tabItems = this.state.tabItems.map {
            // Only id and isSelected are passed, so for ids a, b and c with selection b, only b
            // comes out selected.
            TabItem(
                text = it.text,
                isSelected = it.text == selection.text
            )
        }
    )
}
