/*
 * Draws one subscription plan as a full-width rounded card whose border width, border colour and
 * background all come from the plan's isSelected flag. Tapping the card hands the same plan object
 * back through onClick. The card keeps no state of its own, so the selection it shows changes only
 * when the caller passes in a plan with a different flag. A fixed-width badge sits over the top
 * end corner when isBestValue is set.
 */
package app.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import revive.app.R
import rv.SubscriptionPlan

@Composable
fun PlanCard(
    plan: SubscriptionPlan,
    onClick: (SubscriptionPlan) -> Unit
) {
    // Every style choice below branches on this one flag. For example, selected gives a 2dp accent
    // border on selectedCardBackground, and unselected gives 0.dp cardBorder on cardBackground.
    val isSelected = plan.isSelected
    val accent = if (isSelected) AppColors.textPrimary else AppColors.textPrimary
    val borderColor = if (isSelected) AppColors.accent else AppColors.cardBorder
    val backgroundColor = if (isSelected) AppColors.selectedCardBackground else AppColors.cardBackground
    val borderWidth = if (isSelected) 2.dp else 0.dp

    // Order matters here. The border is drawn on the full bounds, then clip rounds the background
    // and the click ripple, and padding comes last. As a result the whole card, padding included,
    // takes taps, and the content is inset by 16dp.
    Box(
        modifier = Modifier
            .border(
                border = BorderStroke(borderWidth, borderColor),
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .clickable { onClick(plan) }
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column {
            // Joins the resolved label and the detail with one space. The title is always white,
            // whatever the selection.
            Text(
                text = "${plan.label.resolveComposable()} ${plan.detail}",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = plan.description,
                style = TextStyle(
                    color = accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        // Drawn after the Column, so it overlays the title text. The outer padding also applies to
        // it, so it sits 16dp in from the card's corner. Its width is fixed at 83dp, and its
        // height grows past 28dp if the text needs more.
        if (plan.isBestValue) {
            // Badge pinned to the top end corner of the card
            Box(
                modifier = Modifier
                    .heightIn(min = 28.dp)
                    .width(83.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .align(Alignment.TopEnd)
                    .background(AppColors.accent),
                contentAlignment = Alignment.Center
            ) {
                val bestValueSuffix = stringResource(R.string.subscription_best_value)
                Text(
                    text = bestValueSuffix,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
