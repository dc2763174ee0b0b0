package firsttab

import androidx.compose.runtime.Composable
import app.clips.ui.SavedClipsScreen
import navigation.Navigator

/** The profile's first tab: the saved clips. */
@Composable
fun FirstTabContent(navigator: Navigator) = SavedClipsScreen(navigator)
