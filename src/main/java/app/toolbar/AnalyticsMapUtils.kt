package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analytics.toEventParams
import theme.AppColors

/** An event's parameters as the analytics sinks take them: the ones without a value left out. */
object AnalyticsMapUtils {
    fun toEventParams(params: Map<String, Any?>): Map<String, Any?> = params.toEventParams()

    /** A card's label chip (as a motion card shows "New"). */
    @Composable
    fun label(text: String, modifier: Modifier = Modifier) {
        Text(
            text,
            modifier.background(AppColors.badgeBackground, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
            color = AppColors.contentColor,
            style = MaterialTheme.typography.caption,
        )
    }
}
