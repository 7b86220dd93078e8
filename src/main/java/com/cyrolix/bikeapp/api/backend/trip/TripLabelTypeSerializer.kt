/*
 * A single shared serializer for TripLabelWire; UNKNOWN is its fallback value.
 */
package com.cyrolix.bikeapp.api.backend.trip

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

object TripLabelTypeSerializer : EnumKSerializer<TripLabelWire>("TripLabelTypeSerializer", TripLabelWire.UNKNOWN)
