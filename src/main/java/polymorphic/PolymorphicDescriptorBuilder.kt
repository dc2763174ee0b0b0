/*
 * Builder lambda for PolymorphicSerializer's descriptor. It adds a string "type" element and a
 * contextual "value" element, then copies the serializer's annotations.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package polymorphic

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class PolymorphicDescriptorBuilder(
    private val serializer: PolymorphicSerializer<Any>
) : Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        builder.element(
            "value",
            buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL)
        )
        // Annotations are read at build time, so later changes are not picked up.
        builder.annotations = serializer.annotations
    }
}
