/*
 * Shows an indeterminate circular progress spinner, 76 dp across with a 10 dp stroke, in the
 * theme's primary color; a size in the caller's modifier takes precedence.
 */
package app.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun showDivider(
    modifier: Modifier = Modifier,
){
    CircularProgressIndicator(
        modifier = modifier.size(76.dp),
        color = MaterialTheme.colors.primary,
        strokeWidth = 10.dp
    )
}
