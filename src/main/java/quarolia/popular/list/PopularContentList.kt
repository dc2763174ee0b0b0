package quarolia.popular.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.popular.ContentItem
import coil.compose.AsyncImage
import loading.LoadingIndicator

/**
 * The popular photos in a grid of three columns; a tap hands the photo to [onItemClicked]. Near the
 * end of [items] it asks [onRetry] for the next page, unless one is loading or [isEndReached].
 */
@Composable
fun PopularContentList(
    items: List<ContentItem>,
    isLoading: Boolean,
    isEndReached: Boolean,
    onItemClicked: (ContentItem) -> Unit,
    onRetry: () -> Unit,
) {
    val gridState = rememberLazyGridState()
    val nearEnd by remember(items) {
        derivedStateOf { (gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >= items.size - 6 }
    }
    LaunchedEffect(nearEnd, isLoading, isEndReached) {
        if (nearEnd && !isLoading && !isEndReached && items.isNotEmpty()) onRetry()
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(items, key = { it.id }) { item ->
            AsyncImage(
                model = item.imageUrl,
                contentDescription = "Popular photo",
                contentScale = ContentScale.Crop,
                modifier = Modifier.aspectRatio(item.width.toFloat() / item.height.coerceAtLeast(1))
                    .clip(RoundedCornerShape(12.dp)).clickable { onItemClicked(item) },
            )
        }
        if (isLoading) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { LoadingIndicator() }
            }
        }
    }
}
