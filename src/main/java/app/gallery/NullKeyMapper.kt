/*
 * Maps any argument, including null, to null without inspecting it.
 */
package app.gallery

object NullKeyMapper : (Any?) -> Any? {

    override fun invoke(photoId: Any?): Any? =
        null
}
