/*
 * Serializable track-import result; a missing ids field decodes as an empty list.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
internal class TrackImportResultWire(val ids: List<String> = emptyList())
