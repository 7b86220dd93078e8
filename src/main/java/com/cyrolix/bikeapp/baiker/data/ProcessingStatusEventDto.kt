/*
 * Serializable, module-internal record pairing a requestId with a phaseKey and phaseLabel.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ProcessingStatusEventDto(
    val requestId: String,
    val phaseKey: String,
    val phaseLabel: String
)
