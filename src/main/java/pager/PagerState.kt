package pager

import androidx.compose.foundation.lazy.LazyListState

/** The carousel's pager: a row of motion cards, one page each. */
typealias PagerState = LazyListState
