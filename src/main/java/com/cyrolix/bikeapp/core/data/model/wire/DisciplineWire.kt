/*
 * Holds discipline data for kotlinx serialization; every field is nullable and defaults to null,
 * so absent keys decode as null.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWireSerializer
import kotlinx.serialization.Serializable

/**
 * Each set element is decoded by ModeOfTransportWireSerializer.
 */
@Serializable
class DisciplineWire (

  val disciplineId: String? = null,

  val modeOfTransport: String? = null,

  val modesOfTransport: Set<@Serializable(with = ModeOfTransportWireSerializer::class) ModeOfTransportWire>? = null,

  val description: String? = null,

)
