package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import revive.app.R
import theme.AppColors

/** The player's size: the video fitted in the view, or filling it. */
enum class IconSize { FIT, FILL }

/** What the result's settings offer: its sound on or off. */
enum class SettingsOption { MUTE, UNMUTE }

/** Saves the result; once saved, it shows a tick. */
@Composable
fun SaveButton(isSaved: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick, modifier.size(48.dp).background(AppColors.toolbarButtonBackground, CircleShape)) {
        if (isSaved) Icon(Icons.Default.Check, stringResource(R.string.result_option_save))
        else Icon(painterResource(R.drawable.ic_save), stringResource(R.string.result_option_save))
    }
}

/** The result's settings in a menu under a button. */
@Composable
fun SettingsButton(modifier: Modifier = Modifier, onSettingsAction: (SettingsOption) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    Column(modifier) {
        IconButton({ expanded.value = true }, Modifier.size(40.dp).background(AppColors.toolbarButtonBackground, CircleShape)) {
            Icon(painterResource(R.drawable.ic_settings), stringResource(R.string.settings_title))
        }
        DropdownMenu(expanded.value, { expanded.value = false }) {
            SettingsOption.entries.forEach { option ->
                DropdownMenuItem({ expanded.value = false; onSettingsAction(option) }) {
                    Text(stringResource(if (option == SettingsOption.MUTE) R.string.result_mute else R.string.result_unmute))
                }
            }
        }
    }
}

/** Two buttons that size the player: fit and fill. */
@Composable
fun IconSizeButtons(modifier: Modifier = Modifier, onPlayerAction: (IconSize) -> Unit) {
    Column(modifier) {
        IconSize.entries.forEach { size ->
            IconButton({ onPlayerAction(size) }, Modifier.size(40.dp)) {
                Text(if (size == IconSize.FIT) "1:1" else "[ ]")
            }
        }
    }
}
