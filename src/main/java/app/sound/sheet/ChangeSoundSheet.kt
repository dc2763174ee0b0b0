/*
 * Builds a sound-picking screen: a collapsing header carousel sits over permission-gated content,
 * and a modal bottom sheet can show the same sound options as a second carousel. The header
 * follows a saveable toolbar state that a nested-scroll connection drives from the content grid.
 * Either the toolbar height or the sheet's visibility, depending on the display strategy, feeds
 * one derived CarouselLayout that both carousels read. Pager page changes become focus and
 * analytics events. SoundOptionList places a centred carousel above the previewed option's title
 * and subtitle, and maps item callbacks to ScreenEvents.
 */
package app.sound.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.CarouselAction
import app.carousel.CarouselLayout
import app.carousel.CarouselScreenNavArgs
import app.carousel.CarouselTarget
import app.toolbar2.CollapsingToolbarState
import app.toolbar2.ToolbarScrollConnection
import app.ui.buttons.SheetIconButton
import theme.AppColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import app.carousel.DisplayStrategy
import header.CollapsingHeader
import kotlinx.coroutines.launch
import media.SoundEntry
import pager.PagerState
import paging.rememberPagerState
import revive.app.R
import screen.ScreenEvent
import screen.ViewState
import swipe.PageSwipeEffect
import widgets.AdaptiveText
import app.toolbar.PermissionGate

/**
 * The header is drawn at this full height, and the toolbar range runs from collapsedHeight up to
 * this value.
 */
val expandedHeight = 442.dp
val collapsedHeight = 72.dp
/**
 * Also used by SoundOptionList as the minimum item width and as the item width it centres on
 * screen.
 */
val halfHeight = 200.dp
val sheetRange = expandedHeight - collapsedHeight

// --- Main Sheet Component ---

@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun ChangeSoundScreen(
    viewState: ViewState.DisplayContent,
    args: CarouselScreenNavArgs,
    cameraPermission: PermissionState,
    storagePermission: MultiplePermissionsState,
    onCarouselEvent: (ScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Pixel range the collapsing toolbar may span.
    val toolbarHeightRange = with(density) { collapsedHeight.roundToPx()..expandedHeight.roundToPx() }
    // The Saver restores the toolbar height after recreation, and the initializer with the current
    // range runs only when no saved state exists.
    val toolbarState =
        rememberSaveable(saver = CollapsingToolbarState.Saver) {
            CollapsingToolbarState(toolbarHeightRange)
        }
    val target = args.target
    // Starts on the target's initialIndex only for a Sound target; every other target starts on
    // page 0.
    val pagerState = rememberPagerState(if (target is CarouselTarget.Sound) target.initialIndex else 0)

    // getOrNull makes a page beyond the current options list send nothing. A focus event is sent
    // on every settled page, and the analytics event only when the swipe reports a direction.
    PageSwipeEffect(pagerState) { direction ->
        val option = viewState.options.getOrNull(direction.page)
        if (option != null) {
            onCarouselEvent(ScreenEvent.MotionFocused(option))
            direction.direction?.let { onCarouselEvent(ScreenEvent.AnalyticsEvent(CarouselAction.CarouselScrolled(option, it))) }
        }
    }

    val listState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered once with no keys, so it keeps the toolbar, grid and scope it was first built
    // with.
    val scrollConnection = remember { ToolbarScrollConnection(toolbarState, listState, coroutineScope) }
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    // The carousel collapses while the toolbar or the sheet takes the space, by display strategy.
    val carouselLayout =
        remember(sheetState, viewState.display) {
            // derivedStateOf recomputes only when the state it reads changes, and remember
            // rebuilds it when the sheet state or the strategy changes. Example with
            // collapsedHeight at 144 px: a height of 145 gives COLLAPSED and a height of 144 gives
            // EXPANDED.
            derivedStateOf {
                when (viewState.display) {
                    is DisplayStrategy.Toolbar ->
                        if (toolbarState.height > toolbarHeightRange.first) {
                            CarouselLayout.COLLAPSED
                        } else {
                            CarouselLayout.EXPANDED
                        }
                    is DisplayStrategy.Sheet ->
                        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
                            CarouselLayout.COLLAPSED
                        } else {
                            CarouselLayout.EXPANDED
                        }
                }
            }
        }

    // The sound being previewed falls back to the selected sound when no preview is set.
    val previewedSoundId = viewState.previewSoundId ?: viewState.selectedSoundId
    val previewedOption =
        remember(previewedSoundId, viewState.options) {
            // Gives null when no option has that id, and SoundOptionList then shows empty title
            // and subtitle strings.
            viewState.options.firstOrNull { it.id == (viewState.previewSoundId ?: viewState.selectedSoundId) }
        }
    val selectedOption =
        remember(viewState.selectedSoundId, viewState.options) {
            // The header carousel is passed this selected option, whereas the sheet shows the
            // previewed option's text.
            viewState.options.firstOrNull { it.id == viewState.selectedSoundId }
        }

    // The sheet background and content colours are transparent, so only the Column's rounded
    // Surface background is visible.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(AppColors.Surface, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
            ) {
                Row(
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .fillMaxWidth()
                            .height(40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Dismiss hides the sheet without sending any event, so nothing is confirmed.
                    SheetIconButton(
                        painter = painterResource(R.drawable.ic_dismiss),
                        onClick = { coroutineScope.launch { sheetState.hide() } },
                    )
                    Text(
                        text = "Change Sound",
                        modifier = Modifier.fillMaxHeight().weight(1f),
                        color = AppColors.TextPrimary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                    // Sends Done before the hide starts, so the event goes out even if the hide
                    // animation is interrupted.
                    SheetIconButton(
                        painter = painterResource(R.drawable.ic_checkmark_28),
                        onClick = {
                            onCarouselEvent(ScreenEvent.Done)
                            coroutineScope.launch { sheetState.hide() }
                        },
                    )
                }
                // The sheet frame and its buttons are built for every strategy, but the option
                // list appears only for the Sheet strategy.
                if (viewState.display is DisplayStrategy.Sheet) {
                    SoundOptionList(
                        items = viewState.options,
                        state = pagerState,
                        carouselLayout = carouselLayout,
                        onAction =
                            remember(onCarouselEvent) {
                                { action: ScreenEvent -> onCarouselEvent(action) }
                            },
                        title = previewedOption?.title,
                        subtitle = previewedOption?.subtitle,
                        modifier = Modifier.padding(bottom = 16.dp),
                    )
                }
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
        sheetBackgroundColor = AppColors.Transparent,
        sheetContentColor = AppColors.Transparent,
        scrimColor = AppColors.Scrim,
    ) {
        // The nested-scroll modifier sits on the outer Box, so scrolls from the grid inside
        // CarouselContent reach ToolbarScrollConnection and change the toolbar height.
        Box(modifier = modifier.nestedScroll(scrollConnection)) {
            // The storage permission state, a prompt lambda and a content lambda are handed to the
            // gate, and the prompt receives the toolbar state and the camera permission.
            PermissionGate(
                storagePermission,
                { StoragePermissionPrompt(cameraPermission, toolbarState, onCarouselEvent) },
            ) {
                CarouselContent(viewState, toolbarState, cameraPermission, listState, onCarouselEvent)
            }

            // Remembered without keys. At density 3 this is 370 × 3 = 1110 px.
            val toolbarRangePx = remember { with(density) { sheetRange.toPx() } }
            val progress = toolbarState.progress
            // Remembered so graphicsLayer receives a stable block, and the block reads toolbar
            // state when the layer draws.
            val headerLayer: GraphicsLayerScope.() -> Unit =
                remember(toolbarRangePx, toolbarState) {
                    SlideInLayerBlock(toolbarRangePx, toolbarState)
                }
            // The header keeps its full expanded height; its collapse is shown through progress
            // and the slide layer rather than by resizing.
            CollapsingHeader(
                progress = progress,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(expandedHeight)
                        .graphicsLayer(headerLayer),
            ) {
                // Shares pagerState, carouselLayout and sheetState with the sheet, so both
                // carousels stay on the same page.
                MotionListContent(Modifier, viewState, selectedOption, EventForwarder(onCarouselEvent), pagerState, carouselLayout, coroutineScope, sheetState)
            }

            val sheetDisplay = viewState.display as? DisplayStrategy.Sheet
            // When the strategy is not Sheet the cast gives null, isNullOrEmpty is true and the
            // button is left out. It is also left out when the items are empty.
            if (!sheetDisplay?.items.isNullOrEmpty()) {
                // Opens the sheet; the derived layout then switches to COLLAPSED once the sheet's
                // currentValue leaves Hidden.
                Button(
                    onClick = { coroutineScope.launch { sheetState.show() } },
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                            .fillMaxWidth()
                            .height(56.dp),
                    colors = ButtonDefaults.buttonColors(disabledBackgroundColor = AppColors.Accent),
                    contentPadding = PaddingValues(horizontal = 24.dp),
                ) {
                    Text(text = "Change Sound")
                }
            }
        }
    }
}

// --- Sound Option List Component ---

@Composable
fun SoundOptionList(
    items: List<SoundEntry.Option>,
    state: PagerState,
    carouselLayout: State<CarouselLayout>,
    onAction: (ScreenEvent) -> Unit,
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    val config = LocalConfiguration.current

    // Side padding that centres one item of width halfHeight on the screen.
    val sidePadding = remember { (config.screenWidthDp.dp - halfHeight) / 2 }

    Column(modifier = modifier) {
        // Arguments are positional. The three callbacks, wrapped to send MotionFocused,
        // ToggleIsPlaying and ToggleFavourite, are each remembered on onAction.
        SoundCarousel(
            items,
            remember(onAction) { { option: SoundEntry.Option -> onAction(ScreenEvent.MotionFocused(option)) } },
            state,
            Modifier.widthIn(min = halfHeight),
            PaddingValues(horizontal = sidePadding),
            remember(onAction) { { option: SoundEntry.Option -> onAction(ScreenEvent.ToggleIsPlaying(option)) } },
            carouselLayout,
            remember(onAction) { { option: SoundEntry.Option -> onAction(ScreenEvent.ToggleFavourite(option)) } },
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A null title shows as an empty string, so the text slot stays in the layout.
        AdaptiveText(
            text = title ?: "",
            modifier = Modifier.padding(horizontal = 24.dp).align(Alignment.CenterHorizontally),
            color = AppColors.TextPrimary,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = subtitle ?: "",
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 24.dp),
            color = AppColors.TextSecondary,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle1,
        )
        // The divider is off by default, and ChangeSoundScreen does not turn it on.
        if (showDivider) {
            Spacer(modifier = Modifier.height(24.dp))
            Divider(modifier = Modifier.fillMaxWidth(), color = AppColors.DividerColor)
        }
    }
}
