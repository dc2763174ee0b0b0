package app.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import revive.app.R

/** The app's logo, [height] high. */
@Composable
fun Logo(height: Dp, modifier: Modifier = Modifier) {
    Image(painterResource(R.drawable.ic_logo_horizontal), contentDescription = null, modifier = modifier.height(height))
}
