/*
 * Events for browsing content: refreshing, going back, selecting a tab, and selecting content
 * either by Uri or as a popular item.
 */
package app.browse.event

import android.net.Uri
import tabs.TabItem
import app.popular.PopularContent as ContentItem

sealed interface ContentEvent {
    object Refresh : ContentEvent
    data class OnTabSelected(val model: TabItem) : ContentEvent
    object Back : ContentEvent
    data class SelectContent(val uri: Uri) : ContentEvent
    data class SelectPopularContent(val content: ContentItem) : ContentEvent
}
