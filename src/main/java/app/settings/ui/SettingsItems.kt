package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import contract.SettingsUiEvent
import contract.SubscriptionClickEvent
import revive.app.R
import settingsdata.SettingsSection
import settingsmodel.SubscriptionState
import theme.AppColors

/** The settings rows under their section headers; a tap sends the row's action. */
@Composable
fun SettingsItems(sections: List<SettingsSection>, onEvent: (SettingsUiEvent) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        sections.forEach { section ->
            Text(stringResource(section.headerId), color = AppColors.secondaryText, fontSize = 13.sp, modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
            section.items.forEach { item ->
                Row(Modifier.fillMaxWidth().clickable { onEvent(SettingsUiEvent.ActionClicked(item.action)) }.padding(vertical = 12.dp)) {
                    Text(stringResource(item.titleId), color = AppColors.textPrimary, fontSize = 17.sp, modifier = Modifier.weight(1f))
                    item.subtitle?.let { Text(it, color = AppColors.secondaryText, fontSize = 15.sp) }
                }
            }
        }
    }
}

/** The subscription card: since when the user is subscribed, or an offer to subscribe. */
@Composable
fun SubscriptionCard(state: SubscriptionState, onClick: (SubscriptionClickEvent) -> Unit, modifier: Modifier = Modifier) {
    val event = when (state) {
        is SubscriptionState.Subscribed -> SubscriptionClickEvent.Subscribed(state.date)
        SubscriptionState.NotSubscribed -> SubscriptionClickEvent.Unsubscribed
    }
    Column(modifier.background(AppColors.selectedCardBackground, RoundedCornerShape(16.dp)).clickable { onClick(event) }.padding(16.dp)) {
        Text(stringResource(R.string.settings_subscription_title), color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(
            when (state) {
                is SubscriptionState.Subscribed -> stringResource(R.string.settings_subscribed_since, state.date)
                SubscriptionState.NotSubscribed -> stringResource(R.string.settings_get_pro)
            },
            color = AppColors.secondaryText,
            fontSize = 15.sp,
        )
    }
}
