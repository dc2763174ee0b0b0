/*
 * Holds the content lambda for the select-from-gallery button as one object-level value, so
 * QuaroliaScreen passes the same lambda instance on every recomposition instead of building a new
 * one each time.
 */
package app.quarolia.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import revive.app.R
import androidx.compose.foundation.layout.RowScope

internal object SelectGalleryButtonCache {
    /**
     * Lays out a 20dp plus icon, an 8dp gap, then the localized label; Color.Unspecified makes the
     * text take the surrounding content color, which inside a Material Button comes from the
     * button's colors.
     */
    val selectFromGalleryButtonContent: (@Composable RowScope.() -> Unit) = {
        Icon(
            painter =  painterResource(R.drawable.ic_plus_sign_18),
            contentDescription = "Plus sign",
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.quarolia_action_select_from_gallery),
            color = Color.Unspecified,
            style = MaterialTheme.typography.body1
        )
    }
}
