/*
 * Shows a screen with a title bar that has a close button, a tab bar, and a two-page pager holding
 * the popular content screen and the gallery screen. Tab clicks and the close button only send
 * ContentEvents through onActionPerformed. The caller is expected to answer with a new tabItems
 * list. The selected index is then derived from that list, and an effect scrolls the pager to the
 * matching page, so the view follows the caller's state.
 */
package views

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.category.ui.ActionBar
import app.destinations.CameraDestination
import app.toolbar.ToolbarButtons
import app.browse.event.ContentEvent
import com.ramcosta.composedestinations.result.ResultRecipient as d_2
import kotlinx.coroutines.launch
import tabs.TabItem as TabUiModel
import revive.app.R
import quarolia.gallery.QuaroliaGalleryScreen
import quarolia.popular.ui.QuaroliaPopularContentScreen
import tabs.TabBar
import theme.AppColors
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
fun QuaroliaContentViewContent(
    tabItems: List<TabUiModel>,
    cameraResultRecipient: d_2<CameraDestination, Uri>,
    onActionPerformed: (ContentEvent) -> Unit,
) {

    val scope = rememberCoroutineScope()

    // Picks the first tab marked selected, or 0 when none is: indexOfFirst returns -1, and takeIf
    // rejects it. For example, a selection on the second tab gives 1. Keying remember on tabItems
    // builds a new state object for each new list.
    val selectedIndex = remember(tabItems) {
        derivedStateOf { tabItems.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0 }
    }

    // The page count is fixed at two whatever the number of tabs. Only page indexes 0 and 1 have
    // content in the pager below.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 2 }
    )

    val contentShape = RoundedCornerShape(
        topStart = 32.dp,
        topEnd = 32.dp,
    )

    Surface(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
        shape = contentShape,
        color = AppColors.surface,
        contentColor = AppColors.onSurface,
        tonalElevation = 0.dp
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            ActionBar(
                titleText = stringResource(R.string.quarolia_gallery_title),
                rightContent = {
                    ToolbarButtons.closeButton(
                        onClick = {
                            onActionPerformed(ContentEvent.Back)
                        }
                    )
                }
            )

            // Clicking a tab does not change the highlight here. It only reports the tab, and the
            // highlight moves once the caller passes an updated tabItems.
            TabBar(
                currentIndex = selectedIndex.value,
                items = tabItems,
                onTabClick = { tab ->
                    onActionPerformed(ContentEvent.OnTabSelected(tab))
                }
            )

            // Pages change only through tab selection, not by swiping
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = false,
                key = { it },
            ) { page ->
                when (page) {
                    0 -> QuaroliaPopularContentScreen(
                        onActionPerformed = onActionPerformed,
                    )

                    // The gallery gets the camera result recipient so it can receive the Uri
                    // returned from CameraDestination.
                    1 -> QuaroliaGalleryScreen(
                        navActionHandle = onActionPerformed,
                        cameraResultRecipient = cameraResultRecipient,
                    )

                    else -> {}
                }
            }
        }

    }

    // Keyed on the state object, which is recreated whenever tabItems changes
    LaunchedEffect(selectedIndex) {
        // The animation runs in the composition's scope rather than the effect's own coroutine, so
        // a restart of the effect does not cancel a scroll already in progress.
        scope.launch {
            pagerState.animateScrollToPage(selectedIndex.value)
        }
    }

}
