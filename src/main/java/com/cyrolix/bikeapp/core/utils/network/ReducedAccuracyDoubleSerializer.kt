/*
 * Rounds doubles to four decimal places when encoding, using BigDecimal with half-up rounding.
 * Decoding returns values unchanged.
 */
package com.cyrolix.bikeapp.core.utils.network

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a sensor statistic with fewer decimals (4) to keep uploads small; reads it as a plain double. */
object ReducedAccuracyDoubleSerializer : KSerializer<Double> {
    private const val DECIMALS = 4

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ReducedAccuracyDouble", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Double) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 1.23455 rounds to
        // 1.2346. NaN and infinities skip rounding because BigDecimal cannot represent them.
        encoder.encodeDouble(
            if (value.isFinite()) BigDecimal.valueOf(value).setScale(DECIMALS, RoundingMode.HALF_UP).toDouble() else value
        )
    }

    /**
     * Reading does no rounding, so values from other sources keep full precision.
     */
    override fun deserialize(decoder: Decoder): Double = decoder.decodeDouble()
}
