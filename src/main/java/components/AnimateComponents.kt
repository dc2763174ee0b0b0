package components

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.destinations.CarouselDestination
import app.motion.AnimatedContent
import app.motion.Motions
import app.result.showResult
import app.scene.ClickEvent
import app.ui.background.BackgroundImage
import app.ui.buttons.SettingsOption
import clip.ClipInfo
import com.ramcosta.composedestinations.spec.Direction
import picker.PickerRequest
import revive.app.R
import shareaction.ShareAction
import sharing.SaveToDeviceOption
import uitext.UiText

/**
 * The result in showResult: its video over the photo, the motion (a tap picks another one for the
 * photo), the save button and the share options (both through [onOption]), the sound setting
 * ([onClick] with a mute click) and [topBar] over it.
 */
@Composable
fun ResultContent(
    content: AnimatedContent,
    result: ClipInfo.ClipIds?,
    path: String,
    isSaved: Boolean,
    isPremium: Boolean,
    shareOptions: List<ShareAction>,
    onOption: (ShareAction) -> Unit,
    onAnimateAgain: (() -> Unit)? = null,
    onNavigate: (Direction) -> Unit,
    onClick: (ClickEvent) -> Unit = {},
    topBar: @Composable () -> Unit,
) {
    val motion = result?.let { Motions.Motion(it) } ?: Motions.Motion(0, 0, "", content.processedContent.imagePath)
    showResult(
        content.copy(isSaved = isSaved),
        motion,
        path,
        true,
        content.isMuted,
        shareOptions,
        { event ->
            when (event) {
                is ClickEvent.Save -> onOption(SaveToDeviceOption())
                is ClickEvent.Share -> onOption(event.shareAction)
                // Another motion for the same photo: the screen's choice (a result's similar content), or the motion's collection in the picker.
                ClickEvent.ChangeMotion -> onAnimateAgain?.invoke()
                    ?: result?.let { onNavigate(CarouselDestination(PickerRequest.FromResult(it.collectionId, it.id), true, false, null)) }
                else -> onClick(event)
            }
        },
        onSettingsAction = { option ->
            if ((option == SettingsOption.MUTE) != content.isMuted) onClick(ClickEvent.MuteClick(content))
        },
        toolbar = topBar,
    )
}

/** The photo while it is animated, with a progress ([text]) and cancel. */
@Composable
fun ProcessingContent(content: AnimatedContent, isPremium: Boolean, onCancel: () -> Unit, onRetry: () -> Unit, text: Int = R.string.result_processing) {
    Box(Modifier.fillMaxSize()) {
        BackgroundImage(Uri.parse(content.processedContent.imagePath), Modifier.fillMaxSize())
        Column(
            Modifier.align(Alignment.Center).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            CircularProgressIndicator()
            Text(stringResource(text), style = MaterialTheme.typography.subtitle1)
        }
        TextButton(onCancel, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(24.dp)) {
            Text(stringResource(R.string.result_processing_cancel))
        }
    }
}

/** A failed render: [title] and [message], retry when [canRetry], and close. */
@Composable
fun ErrorContent(message: String, title: UiText, canRetry: Boolean, onRetry: () -> Unit, onClose: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(title.resolveComposable(), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(message, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        if (canRetry) {
            Button(onRetry, Modifier.fillMaxWidth()) { Text(stringResource(R.string.result_retry)) }
        }
        TextButton(onClose, Modifier.fillMaxWidth()) { Text(stringResource(R.string.result_close)) }
    }
}

/** The options sheet: save, share, copy link. */
@Composable
fun AnimateOptionsSheet(onSave: () -> Unit, onShare: () -> Unit, onCopyLink: () -> Unit) {
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 8.dp)) {
        listOf(R.string.result_option_save to onSave, R.string.result_option_share to onShare, R.string.result_option_copy_link to onCopyLink)
            .forEach { (label, onClick) ->
                Text(
                    stringResource(label),
                    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp),
                    color = MaterialTheme.colors.onSurface,
                )
            }
    }
}

/** The result's menu: try another photo, delete the clip. */
@Composable
fun Dropdown(expanded: Boolean, onDismissRequest: () -> Unit, onTryAnotherPhotoClicked: () -> Unit, onDeleteClipClicked: () -> Unit) {
    DropdownMenu(expanded, onDismissRequest) {
        DropdownMenuItem(onTryAnotherPhotoClicked) { Text(stringResource(R.string.result_try_another_photo)) }
        DropdownMenuItem(onDeleteClipClicked) { Text(stringResource(R.string.result_delete_clip)) }
    }
}

/** Asked once when the user leaves an unsaved result: save and exit, exit, or stay. */
@Composable
fun ExitPopup(onSaveAndExit: () -> Unit, onExit: () -> Unit, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.result_exit_title)) },
        text = { Text(stringResource(R.string.result_exit_text)) },
        confirmButton = { TextButton(onSaveAndExit) { Text(stringResource(R.string.result_exit_save)) } },
        dismissButton = { TextButton(onExit) { Text(stringResource(R.string.result_exit_leave)) } },
    )
}
