package app.display.model

/**
 * Represents items to display.
 */
sealed interface DisplayItem {
    /**
     * Represents motion item.
     *
     * @param id id of motion to be displayed.
     * @param videoId id of motion video to be displayed.
     */
    data class DisplayMotion(
        val id: Long?,
        val videoId: String?,
    ) : DisplayItem {
        init {
            require(id != null || videoId != null) { "either id or videoId should be not null" }
        }
    }

    /**
     * Represents category item.
     *
     * @param id id of category to be displayed.
     */
    data class DisplayCategory(val id: Long) : DisplayItem
}
