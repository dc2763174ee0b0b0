package content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.PlanCard
import app.subscription.ProHeader
import revive.app.feature.subscription.contract.BillingIntent
import revive.app.feature.subscription.contract.BillingState
import revive.app.feature.subscription.presentation.BillingViewModel
import rv.SubscriptionPlan
import theme.AppColors
import uitext.toUiText

/** The paywall's plans under its header; tapping a plan selects and buys it. */
@Composable
fun SubscriptionContent(state: BillingState.Success, model: BillingViewModel) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).statusBarsPadding().navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 56.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        state.title?.let { Text(it, color = AppColors.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.Bold) }
        ProHeader(state.subtitle, state.features)
        state.items.forEach { item ->
            val plan = SubscriptionPlan(item.title.toUiText(), item.buttonTitle, item.subtitle, item.isSelected, item.topLabelResId != null)
            PlanCard(plan) { model.onEvent(BillingIntent.SelectItem(item)) }
        }
    }
}
