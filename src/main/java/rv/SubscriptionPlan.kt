package rv

import uitext.UiText

/** One plan card on the paywall: [label] and [detail] on the first line, [description] under it. */
data class SubscriptionPlan(
    val label: UiText,
    val detail: String,
    val description: String,
    val isSelected: Boolean,
    val isBestValue: Boolean,
)
