package swipe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import pager.PagerState
import scroll.ScrollDirection

/** The page the pager came to rest at, and the way it was swiped to it (null for the page it opened at). */
class PageSwipe(val page: Int, val direction: ScrollDirection?)

/**
 * Reports each page the pager comes to rest at, the first one too, and again when its pages come
 * in (a page reported before they were there had nothing to show).
 */
@Composable
fun PageSwipeEffect(state: PagerState, onSwipe: (PageSwipe) -> Unit) {
    val currentOnSwipe by rememberUpdatedState(onSwipe)
    LaunchedEffect(state) {
        var last: Int? = null
        snapshotFlow { Triple(state.isScrollInProgress, state.firstVisibleItemIndex, state.layoutInfo.totalItemsCount) }
            .filter { !it.first }
            .distinctUntilChanged()
            .collect { (_, page, _) ->
                val direction = last?.takeIf { it != page }?.let { if (page > it) ScrollDirection.Forward else ScrollDirection.Backward }
                last = page
                currentOnSwipe(PageSwipe(page, direction))
            }
    }
}
