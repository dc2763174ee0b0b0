package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.buttons.SelectableSmallIconButton

/** The favourite toggle of a card: [favorited] selects it. */
@Composable
fun FavoriteButton(modifier: Modifier = Modifier, onClick: () -> Unit, favorited: Boolean) {
    SelectableSmallIconButton(
        modifier.semantics { contentDescription = if (favorited) "Favourite" else "Add to favourites" },
        favorited,
        onClick,
    )
}
