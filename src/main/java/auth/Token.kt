package auth

/**
 * A backend access token; status 3 marks one that must be refreshed.
 */
data class Token(
    val token: String?,
    val status: Int,
)
