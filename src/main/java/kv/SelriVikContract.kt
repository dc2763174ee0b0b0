package kv

import app.domain.subscription.SubscriptionSource
import clip.ClipInfo
import clipdata.ContentSourceInfo
import jt.MotionAction

/** The similar-content sheet: loading, then the catalogue's collections with the motion whose preview plays. */
sealed interface SelriVikState {
    object Loading : SelriVikState

    data class LoadedState(
        val layoutCollections: List<ContentSourceInfo>,
        /** The id of the motion whose preview plays; null when none does. */
        val selectedIdentifier: Long?,
    ) : SelriVikState
}

/** What the user does on the sheet: a motion of a collection, a cover, a collection's title, or the paywall's answer. */
sealed interface SelriVikEvent {
    data class PaywallStateUpdate(val isSubscribed: Boolean) : SelriVikEvent
    data class MotionClick(val category: ContentSourceInfo, val action: MotionAction.MotionClick) : SelriVikEvent
    data class RemoveFromFavourites(val category: ContentSourceInfo, val action: MotionAction.RemoveFromFavourites) : SelriVikEvent
    data class PlayClick(val category: ContentSourceInfo, val action: MotionAction.PlayClick) : SelriVikEvent
    data class CoverClicked(val cover: ClipInfo.Cover) : SelriVikEvent

    /** A collection's title: its similar category. */
    data class ContentSource(val item: ContentSourceInfo) : SelriVikEvent
}

/** Where the sheet leads: the paywall, the animate screen or a similar category. */
sealed interface SelriVikEffect {
    data class OpenPaywall(val source: SubscriptionSource) : SelriVikEffect

    /** The photo of processing result [source] animated with motion [motion] of collection [category]. */
    data class OpenCarousel(val motion: Long, val category: Long, val source: String) : SelriVikEffect

    data class OpenSimilarCategory(
        val id: Long,
        val title: String,
        val isSpecial: Boolean,
        val cursor: String?,
        val processingResultId: String?,
    ) : SelriVikEffect
}
