/*
 * Events a screen sends: a tab is picked, content is picked by Uri, a popular content item is
 * picked, or nothing happens.
 */
package app.ui.intent

import android.net.Uri
import app.popular.ContentItem
import mvi.PopularEvent
import tabs.TabItem as TabUiModel

sealed interface ScreenEvent : PopularEvent {
    data class OnTabSelected(val tabUiModel: TabUiModel) : ScreenEvent
    data class OnContentSelected(val uri: Uri) : ScreenEvent
    data class OnPopularContentSelected(val content: ContentItem) : ScreenEvent
    object NoOpScreenEvent : ScreenEvent
}
