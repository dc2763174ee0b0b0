/*
 * Player view content: the placeholder image at the given URL, filling the player's box.
 */
package app.ui.cards

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

val playerViewLambda: @Composable BoxScope.(String) -> Unit = {
    AsyncImage(it, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
}
