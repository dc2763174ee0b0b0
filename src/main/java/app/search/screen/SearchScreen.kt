package app.search.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.carousel.DisplayStrategy
import app.destinations.CarouselDestination
import app.destinations.HomeScreenDestination
import app.destinations.SettingsDestination
import app.ui.buttons.BackIconButton
import app.ui.emptystate.EmptyState
import clip.ClipInfo
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import revive.app.R
import revive.app.feature.search.vm.SearchViewModel
import search.contract.SearchNavigationEffect
import search.contract.SearchUiEvent
import search.contract.SearchUiState
import surface.ScreenSurface
import theme.AppColors

/**
 * Search by tag: the query field, then the recent searches, the suggestions for the text typed,
 * the motions found or the empty result, by the view model's state.
 */
@Composable
fun SearchScreen(
    navigator: DestinationsNavigator,
    model: SearchViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val focus = remember { FocusRequester() }
    val onEvent = model::onEvent

    ScreenSurface {
        Column(Modifier.fillMaxSize()) {
            SearchBar(state.searchQuery, focus, onEvent)
            when (val value = state) {
                is SearchUiState.Initial -> Unit
                is SearchUiState.RecentSearches -> RecentSearches(value.recentSearches, onEvent)
                is SearchUiState.DisplaySuggestions -> Suggestions(value.searchSuggestions.map { it.query }, onEvent)
                is SearchUiState.Searching -> Box(Modifier.fillMaxSize(), Alignment.Center) { LoadingIndicator() }
                is SearchUiState.SearchResult ->
                    if (value.motions.isEmpty()) {
                        EmptyState(
                            modifier = Modifier.fillMaxSize(),
                            icon = painterResource(R.drawable.ic_search_empty),
                            title = stringResource(R.string.search_empty_title),
                            subtitle = stringResource(R.string.search_empty_subtitle, value.searchQuery),
                            actionLabel = stringResource(R.string.search_action_retry),
                            onAction = { onEvent(SearchUiEvent.SearchClick(value.searchQuery)) },
                        )
                    } else {
                        Motions(value.motions, onEvent)
                    }
            }
        }
    }

    // The motions found show their favourite flags anew each time the screen is back in front.
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { model.refresh() }
    }

    val effectScope = rememberCoroutineScope()
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        model.effect.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
            effectScope.launch {
                when (effect) {
                    SearchNavigationEffect.Initialized -> focus.requestFocus()
                    is SearchNavigationEffect.OpenCarouselScreen -> navigator.navigate(
                        CarouselDestination(
                            DisplayStrategy.DisplayIds(effect.motion.id, effect.motion.collectionId),
                            isCachingEnabled = false,
                            isOnboarding = false,
                            searchQuery = effect.searchQuery,
                        )
                    )
                    SearchNavigationEffect.NavigateBack -> navigator.popBackStack()
                    SearchNavigationEffect.NavigateToHome -> navigator.navigate(HomeScreenDestination(false))
                    SearchNavigationEffect.NavigateToSettings -> navigator.navigate(SettingsDestination)
                    SearchNavigationEffect.NavigateToMotionDetails -> Unit
                }
            }
        }
    }
}

/** Back, the query field (the keyboard's search key searches it) and a clear button once there is text. */
@Composable
private fun SearchBar(query: String, focus: FocusRequester, onEvent: (SearchUiEvent) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        BackIconButton { onEvent(SearchUiEvent.BackPressed) }
        TextField(
            value = query,
            onValueChange = { onEvent(SearchUiEvent.SearchQueryChanged(it)) },
            modifier = Modifier.weight(1f).padding(start = 12.dp).focusRequester(focus),
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { if (query.isNotBlank()) onEvent(SearchUiEvent.SearchClick(query)) }),
            trailingIcon = {
                if (query.isNotEmpty()) {
                    IconButton({ onEvent(SearchUiEvent.SearchQueryChanged("")) }) {
                        Icon(Icons.Filled.Close, stringResource(R.string.search_action_clear_query))
                    }
                }
            },
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppColors.textPrimary,
                backgroundColor = AppColors.surface,
                cursorColor = AppColors.accent,
                focusedIndicatorColor = AppColors.Transparent,
                unfocusedIndicatorColor = AppColors.Transparent,
                placeholderColor = AppColors.hint,
            ),
        )
    }
}

/** The queries searched before, newest first: tap one to search it again, remove it, or clear them all. */
@Composable
private fun RecentSearches(recent: List<String>, onEvent: (SearchUiEvent) -> Unit) {
    if (recent.isEmpty()) return
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.search_recent_title), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                TextButton({ onEvent(SearchUiEvent.ClearRecentSearches) }) {
                    Text(stringResource(R.string.search_action_clear_recent), color = AppColors.accent)
                }
            }
        }
        items(recent) { request ->
            Row(
                Modifier.fillMaxWidth().clickable { onEvent(SearchUiEvent.RecentRequestSelected(request)) }.padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(request, Modifier.weight(1f), color = AppColors.secondaryText)
                IconButton({ onEvent(SearchUiEvent.RemoveRequestClicked(request)) }) {
                    Icon(Icons.Filled.Close, stringResource(R.string.search_action_remove_recent), tint = AppColors.secondaryText)
                }
            }
        }
    }
}

/** The backend's suggestions for the text typed; tapping one searches it. */
@Composable
private fun Suggestions(suggestions: List<String>, onEvent: (SearchUiEvent) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(suggestions) { suggestion ->
            Text(
                suggestion,
                Modifier.fillMaxWidth().clickable { onEvent(SearchUiEvent.SuggestionClick(suggestion)) }.padding(16.dp),
            )
        }
    }
}

/** The motions found, two a row; nearing the end of the list asks for the next page. */
@Composable
private fun Motions(motions: List<ClipInfo.ClipIds>, onEvent: (SearchUiEvent) -> Unit) {
    val gridState = rememberLazyGridState()
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.layoutInfo.run { (visibleItemsInfo.lastOrNull()?.index ?: 0) >= totalItemsCount - 4 } }
            .distinctUntilChanged()
            .filter { it }
            .collect { onEvent(SearchUiEvent.LoadNextPage) }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(motions, key = { it.id }) { motion -> MotionItem(motion, onEvent) }
    }
}

@Composable
private fun MotionItem(motion: ClipInfo.ClipIds, onEvent: (SearchUiEvent) -> Unit) {
    Column(Modifier.clickable { onEvent(SearchUiEvent.MotionClicked(motion)) }) {
        Box {
            AsyncImage(
                model = motion.previewUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(12.dp)).background(AppColors.surface),
            )
            IconButton({ onEvent(SearchUiEvent.FavoriteButtonClicked(motion)) }, Modifier.align(Alignment.TopEnd)) {
                Icon(
                    if (motion.isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    stringResource(R.string.search_action_favourite),
                    tint = AppColors.textPrimary,
                )
            }
        }
        Text(motion.title, Modifier.padding(top = 6.dp), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
