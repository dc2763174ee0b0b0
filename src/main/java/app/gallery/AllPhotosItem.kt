/*
 * Draws a full-width header row for a lazy grid, with a title on the left and a tappable accent
 * link with a chevron on the right, pushed apart by SpaceBetween. Only the link reacts to taps,
 * and each tap reports GalleryDismissed through the single onClick callback the caller passes in.
 */
package app.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gallery2.GalleryUiEvent
import theme.AppColors
import revive.app.R

@Composable
fun LazyGridItemScope.AllPhotosItem(
    onClick: (GalleryUiEvent) -> Unit,
) {
    // Padding of 16dp on every side keeps the title and the link off the grid edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.text_all_photos),
            style = MaterialTheme.typography.titleLarge.copy(
                color = AppColors.textPrimary
            )
        )
        // The clickable modifier sits on this inner row, so the title text and the surrounding
        // padding do not respond to taps.
        Row(
            modifier = Modifier.clickable {
                onClick(GalleryUiEvent.GalleryDismissed)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.text_gallery),
                color = AppColors.textAccent,
                style = MaterialTheme.typography.titleLarge
            )
            // Separates the link text from the chevron by 4dp.
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right_white),
                contentDescription = "Navigate icon",
                modifier = Modifier.height(14.dp),
                tint = AppColors.textAccent
            )
        }
    }
}
