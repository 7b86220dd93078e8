/*
 * Binds TrackLabel to EnumKSerializer, naming it and passing UNKNOWN as default.
 */
package com.cyrolix.bikeapp.core.data.enums

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

object TrackLabelSerializer : EnumKSerializer<TrackLabel>("TrackLabelSerializer", TrackLabel.UNKNOWN)
