/*
 * Casts its argument to Int, and any non-Int argument makes the cast throw.
 */
package app.gallery

object ToIntMapper : (Any?) -> Int {

    override fun invoke(index: Any?): Int =
        (index as Int)
}
