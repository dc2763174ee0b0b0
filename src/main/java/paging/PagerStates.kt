package paging

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import pager.PagerState

/** A pager that opens at [initialPage]. */
@Composable
fun rememberPagerState(initialPage: Int): PagerState = rememberLazyListState(initialPage)
