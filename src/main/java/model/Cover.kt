package model

import java.time.LocalDateTime

/**
 * A row of the cover table; audience is held one above its stored value.
 */
data class Cover(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val previewUrl: String,
    @JvmField val audience: Int,
    @JvmField val createdDate: LocalDateTime,
)
