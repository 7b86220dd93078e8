package tech.bralafen.navigation.routing.network.utils

import kotlin.enums.EnumEntries
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes an enum by constant name; unknown names read as the default value.
 */
abstract class EnumKSerializer<E : Enum<E>>(serialName: String, val entries: EnumEntries<E>, val defaultValue: E) : KSerializer<E> {
    override val descriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    // Unknown names fall back to the default constant
    override fun deserialize(decoder: Decoder): E = decoder.decodeString().let { serializedName ->
        entries.find { it.name == serializedName } ?: defaultValue
    }

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(value.name)
}
