package app.content

/**
 * Who a collection or cover is shown to.
 */
enum class Audience {
    ALL,
    FREE,
    PRO,
}
