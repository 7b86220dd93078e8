/*
 * Exposes the cyclenow networking InstantCycleNowSerializer under core.utils, forwarding the
 * descriptor and both directions to it unchanged.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.core.utils

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantCycleNowSerializer : KSerializer<Instant> {
    /**
     * A getter that returns the delegate's descriptor, so both objects describe the same format.
     */
    override val descriptor: SerialDescriptor
        get() = com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.descriptor

    override fun deserialize(decoder: Decoder): Instant =
        com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: Instant) =
        com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.serialize(encoder, value)
}
