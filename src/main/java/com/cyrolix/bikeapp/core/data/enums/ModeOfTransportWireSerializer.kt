/*
 * Binds ModeOfTransportWire to EnumKSerializer, naming it and passing UNKNOWN as its default.
 */
package com.cyrolix.bikeapp.core.data.enums

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

object ModeOfTransportWireSerializer :
    EnumKSerializer<ModeOfTransportWire>("ModeOfTransportWireSerializer", ModeOfTransportWire.UNKNOWN)
