package clipdata

/** A stored collection without its motions; [isPro] when only subscribers may use it. */
data class EntitlementStatus(
    val id: Long,
    val title: String,
    val position: Int,
    val featured: Boolean,
    val cursor: String?,
    val isPro: Boolean,
) {
    val isPremium: Boolean get() = isPro
}
