/*
 * Serializer for an open polymorphic hierarchy rooted at baseClass. Its descriptor is built lazily
 * with PolymorphicKind.OPEN, takes its elements from PolymorphicDescriptorBuilder, and is bound to
 * baseClass through withContext.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package polymorphic

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {
    /**
     * Must be set before descriptor is first read, because the lazy build captures it once.
     */
    internal var annotations: List<Annotation> = emptyList()

    /**
     * Under PUBLICATION mode, concurrent first reads may each build a descriptor, but only one of
     * them is kept.
     */
    private val descriptorLazy: Lazy<SerialDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The cast is needed because the builder accepts only PolymorphicSerializer<Any>.
        @Suppress("UNCHECKED_CAST")
        buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN,
            builder = PolymorphicDescriptorBuilder(this as PolymorphicSerializer<Any>)
        ).withContext(baseClass)
    }
    override val descriptor: SerialDescriptor by descriptorLazy

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
