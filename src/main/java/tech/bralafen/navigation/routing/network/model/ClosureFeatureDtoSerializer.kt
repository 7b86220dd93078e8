@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Reads and writes a closure feature as a structure with a required LineString geometry at index 0
 * and an optional, nullable JSON properties value at index 1. The descriptor, childSerializers,
 * deserialize and serialize share this index mapping. Properties stays an untyped JsonElement, so
 * its contents are never checked here.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

import tech.bralafen.geo.geojson.LineString

/**
 * Hand-written [GeneratedSerializer] for [ClosureFeatureDto], which delegates to the existing
 * generated [LineString] serializer for the `geometry` field and uses the built-in
 * `JsonElement` serializer for `properties`.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ClosureFeatureDtoSerializer : GeneratedSerializer<ClosureFeatureDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "tech.bralafen.navigation.routing.network.model.ClosureFeatureDto",
            generatedSerializer = this,
            elementsCount = 2,
        ).apply {
            addElement("geometry", isOptional = false)
            // Marked optional so that input with no properties key still decodes, leaving
            // properties null.
            addElement("properties", isOptional = true)
        }

    /**
     * The order matches the descriptor indices. The nullable wrapper lets properties hold an
     * explicit JSON null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LineString.serializer(),
        JsonElement.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): ClosureFeatureDto {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var geometry: LineString? = null
        var properties: JsonElement? = null
        var loop = true
        while (loop) {
            when (val idx = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> geometry = composite.decodeSerializableElement(desc, 0, LineString.serializer(), geometry)
                // The nullable decode accepts a null value, so "properties": null and an absent
                // key both end up as null.
                1 -> properties = composite.decodeNullableSerializableElement(desc, 1, JsonElement.serializer(), properties)
                else -> throw UnknownFieldException(idx)
            }
        }
        composite.endStructure(desc)
        // Only geometry is enforced: without it MissingFieldException is thrown, while a missing
        // properties is accepted.
        return ClosureFeatureDto(
            geometry = geometry ?: throw MissingFieldException("geometry", desc.serialName),
            properties = properties,
        )
    }

    override fun serialize(encoder: Encoder, value: ClosureFeatureDto) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(desc, 0, LineString.serializer(), value.geometry)
        // Properties is written when it is non-null or when the encoder asks for defaults to be
        // written. Otherwise a null properties is left out entirely. For example, with Json
        // encodeDefaults off, a null value produces no properties key.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.properties != null) {
            composite.encodeNullableSerializableElement(desc, 1, JsonElement.serializer(), value.properties)
        }
        composite.endStructure(desc)
    }
}
