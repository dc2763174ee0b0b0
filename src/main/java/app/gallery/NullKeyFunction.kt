/*
 * Ignores its argument and returns null for every input value.
 */
package app.gallery

object NullKeyFunction : (Any?) -> Any? {

    override fun invoke(photoId: Any?): Any? =
        null
}
