package app.home.mainlayout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import app.destinations.ProfileDestination
import app.destinations.SubscriptionDestination
import app.domain.subscription.SubscriptionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import app.carousel.DisplayStrategy
import app.destinations.CarouselDestination
import app.destinations.CategoryScreenDestination
import app.player.PlayerState
import app.ui.cards.CardWidth
import app.ui.cards.PlayerItem
import app.ui.cards.ShowCover
import clips.ClipAction
import com.google.android.exoplayer2.ExoPlayer
import video.LocalExoPlayer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.TextButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import clip.ClipInfo
import app.destinations.SearchDestination
import clipdata.ContentSourceInfo
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import contract.HomeEvent
import contract.HomeState
import feedback.FeedbackManager
import revive.app.R
import kotlinx.coroutines.flow.emptyFlow
import revive.app.feature.home.presentation.HomeViewModel
import snackbar.AppSnackbarHostState
import theme.AppColors
import ui.BannerItem

/** The bar over the list: the logo (or a title with back), its background fading in as the list scrolls. */
@Composable
fun HomeTopBar(
    progress: State<Float>,
    navigator: DestinationsNavigator,
    title: String?,
    state: HomeState,
    model: HomeViewModel,
    feedback: FeedbackManager,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(HEADER_HEIGHT.dp)
            .background(AppColors.toolbarBackground.copy(alpha = progress.value))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HomeHeader(navigator, title, showLogo = title == null)
        Spacer(Modifier.weight(1f))
        // The screens home has no other way into, one plain button each (Settings opens from Profile).
        TextButton(onClick = { navigator.navigate(SubscriptionDestination(SubscriptionSource.Default)) }) { Text("Pro") }
        TextButton(onClick = { navigator.navigate(ProfileDestination) }) { Text(stringResource(R.string.profile_title)) }
        IconButton({ navigator.navigate(SearchDestination) }) { Icon(Icons.Filled.Search, stringResource(R.string.home_action_search)) }
    }
}

/** The banners and the catalogue's collections, each a title over a row of its motions or covers. */
@Composable
fun BoxScope.HomeContent(
    state: HomeState,
    navigator: DestinationsNavigator,
    listState: LazyListState,
    snackbarHostState: AppSnackbarHostState,
    model: HomeViewModel,
) {
    val content = state as? HomeState.Content
    val collectionsFlow = remember(content?.collections) { content?.collections ?: emptyFlow() }
    val collections by collectionsFlow.collectAsState(emptyList())
    LazyColumn(state = listState, contentPadding = PaddingValues(top = HEADER_HEIGHT.dp, bottom = 96.dp)) {
        items(content?.banners.orEmpty()) { banner -> Banner(banner, model) }
        items(collections, key = { it.id }) { collection -> CollectionRow(collection, navigator, model) }
    }
    LipsyncButton { model.onEvent(HomeEvent.VoiceOverTap("voiceover_button")) }
    // Over the voice button, so a snackbar's action can be tapped.
    SnackbarHost(snackbarHostState.hostState, Modifier.align(Alignment.BottomCenter)) { data ->
        Snackbar(data, actionColor = snackbarHostState.actionColor)
    }
}

/** A banner; the new-content one's button turns its notification on or off, the others open the banner. */
@Composable
private fun Banner(banner: BannerItem, model: HomeViewModel) {
    val (title, button) = when (banner) {
        is BannerItem.NewContent -> banner.title to banner.buttonTitle
        is BannerItem.Promo -> banner.title to banner.buttonTitle
    }
    val titleText = title.resolveComposable()
    val buttonText = button.resolveComposable()
    val onClick = {
        if (banner is BannerItem.NewContent) model.onEvent(HomeEvent.BannerTap(null, titleText, buttonText))
        else model.onEvent(HomeEvent.OpenBanner(banner))
    }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.surface)
            .padding(16.dp)
    ) {
        Text(titleText, fontWeight = FontWeight.Bold)
        // The new-content button shows whether its notification is on.
        val subscribed = banner is BannerItem.NewContent && banner.subscribed
        TextButton(onClick = onClick) { Text(if (subscribed) stringResource(R.string.new_content_subscribed, buttonText) else buttonText) }
    }
}

@Composable
private fun CollectionRow(collection: ContentSourceInfo, navigator: DestinationsNavigator, model: HomeViewModel) {
    val player = LocalExoPlayer.current
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(
            collection.title,
            // The title opens the whole collection.
            Modifier.clickable { navigator.navigate(CategoryScreenDestination(collection.id, collection.title, collection.isPro)) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(collection.items) { position, item ->
                when (item) {
                    is ClipInfo.ClipIds -> PlayerItem(Modifier.width(CardWidth).semantics { contentDescription = item.title }, position, item, player) { action ->
                        onClipAction(action, collection, navigator, player, model)
                    }
                    is ClipInfo.Cover -> ShowCover(item) { cover -> cover.link?.let { model.onEvent(HomeEvent.DeepLink(android.net.Uri.parse(it))) } }
                    else -> Unit
                }
            }
        }
    }
}

/** Open goes to the carousel at the motion, Play plays its preview on the shared player, Favorite marks it. */
private fun onClipAction(
    action: ClipAction,
    collection: ContentSourceInfo,
    navigator: DestinationsNavigator,
    player: ExoPlayer,
    model: HomeViewModel,
) {
    when (action) {
        is ClipAction.Open -> {
            navigator.navigate(CarouselDestination(DisplayStrategy.DisplayCollection(collection.id, action.position), true, false))
        }
        is ClipAction.Play -> {
            player.setMediaItem(PlayerState(action.item.videoUrl, null, null).mediaItem)
            player.prepare()
            player.play()
        }
        is ClipAction.Favorite -> model.onEvent(HomeEvent.ToggleFavourite(action.item))
    }
}

internal const val HEADER_HEIGHT = 96
