/*
 * Declares the encoding half of a serializer, a descriptor and serialize.
 */
package polymorphic

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

internal interface ObjectSerializer<T> {

    val descriptor: SerialDescriptor

    fun serialize(encoder: Encoder, value: T)
}
