/*
 * Combines encoding through ObjectSerializer with kotlinx deserialization, so one object handles
 * both directions.
 */
package polymorphic

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

internal interface TypedSerializer<T> : ObjectSerializer<T>, DeserializationStrategy<T> {
    /**
     * Redeclared so that both inherited descriptor declarations resolve to one property.
     */
    override val descriptor: SerialDescriptor
}
