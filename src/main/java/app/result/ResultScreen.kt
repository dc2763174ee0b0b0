/*
 * Lays out the result screen as a rounded surface above a row of share actions. Inside the surface
 * it stacks the background image, the video player, a bottom gradient, the caller's toolbar and
 * the controls. Motion, save and share clicks become ClickEvents sent through onResultAction,
 * while the settings and icon-size buttons use their own callbacks.
 */
package app.result

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.actions.ShareActionsRow
import app.content.AnimatedResult
import app.motion.MotionButton
import app.motion.Motions
import app.player.ComposablePlayerView
import app.player.LocalExoPlayer
import app.player.rememberPlayerState
import app.scene.ClickEvent
import app.support.BackgroundColor
import app.support.GradientColor
import app.ui.background.BackgroundImage
import app.ui.buttons.IconSize as IconButtonSize
import app.ui.buttons.IconSizeButtons
import app.ui.buttons.SaveButton
import app.ui.buttons.SettingsButton
import app.ui.buttons.SettingsOption
import shareaction.ShareAction

/**
 * dimmed adds the settings button, a null onPlayerAction hides the size buttons, and
 * showMuteButton picks the player state's second argument.
 */
@Composable
fun showResult(
    animatedContent: AnimatedResult,
    currentMotion: Motions.Motion,
    resultUri: String,
    dimmed: Boolean,
    showMuteButton: Boolean,
    shareActions: List<ShareAction>,
    onResultAction: (ClickEvent) -> Unit,
    onPlayerAction: ((IconButtonSize) -> Unit)? = null,
    onSettingsAction: (SettingsOption) -> Unit = EmptyResultAction,
    toolbar: @Composable () -> Unit,
) {
    // The player comes from a composition local supplied higher in the tree, not from a parameter.
    val player = LocalExoPlayer.current
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        // Weight 1 gives the surface all the height left after the share row.
        Surface(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(32.dp),
            color = BackgroundColor,
        ) {
            // Box children draw in order, so the image sits at the back, then the player, gradient
            // and toolbar, with the buttons on top.
            Box {
                val uri: Uri = Uri.parse(animatedContent.processedContent.imagePath)
                BackgroundImage(uri, Modifier.fillMaxSize())
                // The second argument is 0f when showMuteButton is true and 1f otherwise. The
                // image path used for the background is also handed to the player state.
                ComposablePlayerView(
                    rememberPlayerState(
                        true,
                        if (showMuteButton) 0f else 1f,
                        resultUri,
                        animatedContent.processedContent.imagePath,
                    ),
                    player,
                    Modifier.align(Alignment.Center).fillMaxWidth(),
                    0,
                    PlayerViewComposables.playerViewContent,
                )
                // Drawn after the player, so the bottom fade lies over the video.
                showBackgroundGradient()
                toolbar()
                Column(Modifier.align(Alignment.BottomStart)) {
                    // The settings button and its 12 dp gap appear only when dimmed, stacked above
                    // the motion button.
                    if (dimmed) {
                        SettingsButton(Modifier.padding(start = 12.dp), onSettingsAction)
                        Spacer(Modifier.height(12.dp))
                    }
                    // Tapping emits ChangeMotion; currentMotion is only displayed here.
                    MotionButton(Modifier.padding(start = 8.dp, bottom = 8.dp), currentMotion) {
                        onResultAction(ClickEvent.ChangeMotion)
                    }
                }
                // Save emits the whole AnimatedResult, and isSaved sets the button's displayed
                // state.
                SaveButton(animatedContent.isSaved, Modifier.align(Alignment.BottomEnd).padding(12.dp)) {
                    onResultAction(ClickEvent.Save(animatedContent))
                }
                if (onPlayerAction != null) {
                    IconSizeButtons(Modifier.align(Alignment.CenterEnd), onPlayerAction)
                }
            }
        }
        // Each tapped share action is sent together with the result as ClickEvent.Share.
        ShareActionsRow(shareActions, Modifier.navigationBarsPadding()) {
            onResultAction(ClickEvent.Share(animatedContent, it))
        }
    }
}

/**
 * Fills the bottom 365 dp of the enclosing box with a vertical fade from BackgroundColor at the
 * top to GradientColor at the bottom.
 */
@Composable
fun BoxScope.showBackgroundGradient() {
    val colors = arrayOf(0f to BackgroundColor, 1f to GradientColor)
    Spacer(
        Modifier
            .align(Alignment.BottomCenter)
            .height(365.dp)
            .fillMaxWidth()
            .background(Brush.verticalGradient(*colors))
    )
}
