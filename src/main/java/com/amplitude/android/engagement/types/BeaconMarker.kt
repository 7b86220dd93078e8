/*
 * A Marker that is named "beacon" when serialized and holds only its positioning.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("beacon")
data class BeaconMarker(override val positioning: MarkerPositioning) : Marker()
