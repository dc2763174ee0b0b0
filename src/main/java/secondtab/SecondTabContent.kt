package secondtab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.carousel.DisplayStrategy
import app.destinations.CarouselDestination
import clip.ClipInfo
import coil.compose.AsyncImage
import favourites.FavouritesAction
import favourites.FavouritesEvent
import favourites.FavouritesState
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import navigation.Navigator
import revive.app.R
import revive.app.feature.profile.favourites.presentation.FavouritesViewModel
import theme.AppColors

/** The profile's second tab: the favourite motions; a tap opens one in the carousel, the heart takes it off. */
@Composable
fun SecondTabContent(navigator: Navigator, model: FavouritesViewModel = hiltViewModel()) {
    when (val state = model.state.collectAsState().value) {
        FavouritesState.Loading -> Box(Modifier.fillMaxSize(), Alignment.Center) { LoadingIndicator() }
        is FavouritesState.Content ->
            if (state.items.isEmpty()) {
                Text(
                    stringResource(R.string.profile_favourites_empty),
                    Modifier.fillMaxWidth().padding(32.dp),
                    color = AppColors.secondaryText,
                    textAlign = TextAlign.Center,
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(state.items, key = { it.id }) { motion ->
                        Favourite(
                            motion,
                            onOpen = { model.onEvent(FavouritesEvent.ContentClicked(motion)) },
                            onRemove = { model.onEvent(FavouritesEvent.RemoveClicked(motion)) },
                        )
                    }
                }
            }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        model.effects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { action ->
            scope.launch {
                when (action) {
                    is FavouritesAction.OpenContent -> navigator.navigate(carousel(action.animation))
                    is FavouritesAction.OpenSaveClip -> navigator.navigate(carousel(action.animation))
                    FavouritesAction.NavigateBack -> navigator.popBackStack()
                }
            }
        }
    }
}

/** The carousel on [motion] of its collection. */
private fun carousel(motion: ClipInfo.ClipIds) =
    CarouselDestination(DisplayStrategy.DisplayIds(motion.id, motion.collectionId), isCachingEnabled = true, isOnboarding = false)

@Composable
private fun Favourite(motion: ClipInfo.ClipIds, onOpen: () -> Unit, onRemove: () -> Unit) {
    Column(Modifier.clickable(onClick = onOpen)) {
        Box {
            AsyncImage(
                model = motion.previewUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).clip(RoundedCornerShape(12.dp)).background(AppColors.surface),
            )
            IconButton(onRemove, Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Favorite, stringResource(R.string.profile_favourites_remove), tint = AppColors.textPrimary)
            }
        }
        Text(motion.title, Modifier.padding(top = 6.dp), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
