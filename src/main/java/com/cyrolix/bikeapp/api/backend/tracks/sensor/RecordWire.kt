/*
 * A sealed, serializable base class whose subclasses each supply a type string.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor

import kotlinx.serialization.Serializable

@Serializable
sealed class RecordWire {
    abstract val type: String
}
