package ui

import android.net.Uri
import background.Background
import uitext.UiText

/** A banner above the home catalogue, built from the remote config's banner list. */
sealed interface BannerItem {
    /** Invites to a notification when new content comes; [subscribed] while it is asked for. */
    data class NewContent(
        val title: UiText,
        val buttonTitle: UiText,
        val background: Background,
        val createdAt: Long,
        val subscribed: Boolean,
    ) : BannerItem

    sealed interface Promo : BannerItem {
        val title: UiText
        val subtitle: UiText?
        val backgroundUrl: String?
        val buttonTitle: UiText

        data class Simple(
            override val title: UiText,
            override val subtitle: UiText?,
            override val backgroundUrl: String?,
            override val buttonTitle: UiText,
        ) : Promo

        data class Link(
            val uri: Uri?,
            override val title: UiText,
            override val subtitle: UiText?,
            override val backgroundUrl: String?,
            override val buttonTitle: UiText,
        ) : Promo
    }
}
