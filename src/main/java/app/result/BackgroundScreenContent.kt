/*
 * Draws a full-screen layer with an optional close button at the top and the logo above a bold
 * centered title at the bottom. The constructor values fix the content: showButton gates the close
 * button, onClick is its handler, and title is the text shown.
 */
package app.result

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.onboarding.CloseButton

class BackgroundScreenContent(
    private val showButton: Boolean,
    private val onClick: () -> Unit,
    private val title: String,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(backgroundScope: BoxScope) {
        if (showButton) {
            // Status bar padding keeps the button clear of the system bar in an edge-to-edge
            // layout.
            CloseButton(Modifier.statusBarsPadding().padding(16.dp), onClick)
        }
        // Both system bar insets are applied, so the bottom spacing starts above the navigation
        // bar.
        Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
            // pushes the logo and the title to the bottom
            Spacer(Modifier.weight(1f))
            Logo(8.dp, Modifier.padding(horizontal = 40.dp).align(Alignment.CenterHorizontally))
            Spacer(Modifier.size(16.dp))
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1,
            )
            // Fixed gap between the title and the bottom inset.
            Spacer(Modifier.size(26.dp))
        }
    }
}
