@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Reads and writes a bounding box as a structure with two required Location elements: topLeft at
 * index 0 and bottomRight at index 1. The descriptor fixes the element names and their order.
 * childSerializers, deserialize and serialize must all use the same index-to-field mapping, so
 * reordering one without the others would swap or reject corners.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Hand-written [GeneratedSerializer] for [BoundingBoxWire], which delegates to the existing
 * generated [Location] serializer for nested objects.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object BoundingBoxWireSerializer : GeneratedSerializer<BoundingBoxWire> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "tech.bralafen.navigation.routing.network.model.BoundingBoxWire",
            generatedSerializer = this,
            elementsCount = 2,
        ).apply {
            // The order of these calls sets the element indices that deserialize and serialize
            // rely on. Neither element is marked optional.
            addElement("topLeft", isOptional = false)
            addElement("bottomRight", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        `Location$$serializer`.INSTANCE,
        `Location$$serializer`.INSTANCE,
    )

    override fun deserialize(decoder: Decoder): BoundingBoxWire {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var topLeft: Location? = null
        var bottomRight: Location? = null
        var loop = true
        while (loop) {
            // Elements may arrive in any order. DECODE_DONE ends the loop, and any index other
            // than 0 or 1 is rejected with UnknownFieldException.
            when (val idx = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> topLeft = composite.decodeSerializableElement(desc, 0, `Location$$serializer`.INSTANCE, topLeft)
                1 -> bottomRight = composite.decodeSerializableElement(desc, 1, `Location$$serializer`.INSTANCE, bottomRight)
                else -> throw UnknownFieldException(idx)
            }
        }
        // The structure is closed before the result is built, so the decoder finishes the object
        // even when a field later turns out to be missing.
        composite.endStructure(desc)
        // A corner that never appeared stays null and throws MissingFieldException with its name
        // and the serial name. For example, input holding only topLeft fails on bottomRight.
        return BoundingBoxWire(
            topLeft = topLeft ?: throw MissingFieldException("topLeft", desc.serialName),
            bottomRight = bottomRight ?: throw MissingFieldException("bottomRight", desc.serialName),
        )
    }

    /**
     * Both corners are always written in index order, because neither is optional or nullable.
     */
    override fun serialize(encoder: Encoder, value: BoundingBoxWire) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(desc, 0, `Location$$serializer`.INSTANCE, value.topLeft)
        composite.encodeSerializableElement(desc, 1, `Location$$serializer`.INSTANCE, value.bottomRight)
        composite.endStructure(desc)
    }
}
