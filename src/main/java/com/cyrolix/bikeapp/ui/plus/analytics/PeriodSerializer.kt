/*
 * Lets kotlinx.serialization write java.time.Period as its ISO-8601 text and read it back.
 */
package com.cyrolix.bikeapp.ui.plus.analytics

import java.time.Period
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PeriodSerializer : KSerializer<Period> {
  /**
   * A primitive string kind makes JSON hold a plain string, not an object.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PeriodSerializer", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: Period) {
    // For example, Period.ofYears(1) becomes "P1Y".
    return encoder.encodeString(value.toString())
  }

  override fun deserialize(decoder: Decoder): Period {
    // Text outside the PnYnMnD form makes Period.parse throw DateTimeParseException.
    return Period.parse(decoder.decodeString())
  }
}
