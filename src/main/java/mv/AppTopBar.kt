package mv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.toolbar.ToolbarButtons
import theme.AppColors

/** A sheet's top bar: [title] in its middle, the close button ([onBack]) at its start, a divider below when [showDivider]. */
@Composable
fun AppTopBar(title: String, showDivider: Boolean, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 12.dp)) {
            ToolbarButtons.closeButton(Modifier.align(Alignment.CenterStart), onBack)
            Text(title, Modifier.align(Alignment.Center), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        if (showDivider) Divider(color = AppColors.surface)
    }
}
