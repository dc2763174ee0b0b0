/*
 * Draws the quarolia entry screen: an animated video background with no overlay dimming, a title
 * bar with a back button, and a bottom prompt asking the user to pick content from the gallery.
 * The screen keeps no state; both clicks go unchanged to the caller's callbacks, so navigation and
 * picking happen outside it.
 */
package app.quarolia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.category.ui.CategoryScreen
import app.toolbar.AnimatedBackgroundScreen
import app.ui.buttons.AppIconButton
import theme.AppColors
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import revive.app.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth

@Composable
fun QuaroliaScreen(
    videoUrl: String,
    onNavigateUpClick: () -> Unit,
    onSelectFromGalleryClick: () -> Unit
) {
    // Fills the whole screen; TopStart alignment only affects direct children, here the single
    // background screen.
    Box(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // An overlayAlpha of 0 leaves the video undimmed; the title bar and the bottom column are
        // both drawn inside its content slot.
        AnimatedBackgroundScreen(
            videoUrl = videoUrl,
            overlayAlpha = 0.0f
        ) {
            CategoryScreen(
                title = stringResource(R.string.quarolia_title),
                navigationIcon = {
                    AppIconButton(
                        painter = painterResource(R.drawable.ic_arrow_left_24),
                        tint = AppColors.iconTint,
                        onClick = onNavigateUpClick,
                    )
                },
            )

            // bottom : select from gallery button
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.BottomCenter).padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Stacked top to bottom: a 48dp album icon, an 8dp gap, the centered description,
                // a 24dp gap, then the button, with the column aligned to the bottom center and
                // 24dp below it.
                Icon(
                    painter = painterResource(R.drawable.ic_photo_album),
                    contentDescription = "Photo album",
                    tint = AppColors.secondaryIcon,
                    modifier = Modifier.size(48.dp)
                )
                Spacer(Modifier.height(8.dp))
                // TextAlign.Center keeps every wrapped line of the description centered, not just
                // the text block.
                Text(
                    text = stringResource(R.string.quarolia_choose_content_description),
                    color = AppColors.secondaryIcon,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(24.dp))
                // A 56dp tall button with 24dp side padding; its row content is the shared lambda
                // from SelectGalleryButtonCache, and a click goes straight to
                // onSelectFromGalleryClick.
                Button(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(56.dp),
                    onClick = onSelectFromGalleryClick,
                    colors = ButtonDefaults.buttonColors(
                        disabledBackgroundColor = AppColors.iconTint
                    ),
                    contentPadding = PaddingValues(
                        horizontal = 24.dp
                    ),
                    content = SelectGalleryButtonCache.selectFromGalleryButtonContent,
                )
            }
        }
    }

}
