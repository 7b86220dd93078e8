package tech.bralafen.navigation.routing.network.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Subclasses fix the enum type through defaultValue; all constants of its class are matched by
 * name.
 */
abstract class EnumKSerializer(serialName: String, val defaultValue: Enum<*>) : KSerializer<Enum<*>> {
    override val descriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.INT)
    /**
     * declaringClass resolves the enum type even when the default constant has its own body; if no
     * constants are found, every decode returns defaultValue.
     */
    val values: Array<out Enum<*>> = defaultValue.declaringClass.enumConstants ?: emptyArray<Enum<*>>()

    // Unknown names fall back to the default constant
    override fun deserialize(decoder: Decoder): Enum<*> = decoder.decodeString().let { serializedName ->
        values.find { it.name == serializedName } ?: defaultValue
    }

    override fun serialize(encoder: Encoder, value: Enum<*>) = encoder.encodeString(value.toString())
}
