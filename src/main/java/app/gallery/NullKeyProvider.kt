/*
 * Returns null for any input, giving every photo cell the same content type.
 */
package app.gallery

internal class NullKeyProvider : Function1<Any?, Nothing?> {
  override fun invoke(p1: Any?) = null
}
