/*
 * Models one route instruction for serialization. The manoeuvre goes through ManoeuvreSerializer
 * and defaults to NONE, and the text fields default to null.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InstructionWire(
    val manoeuvre: @Serializable(with = ManoeuvreWire.Serializer::class) ManoeuvreWire = ManoeuvreWire.NONE,
    val streetName: String? = null,
    val bicycleRouteName: String? = null,
    val htmlInstruction: String? = null,
)
