/*
 * Carries a calendar event in serialized form; start and end stay raw strings and are not parsed
 * here.
 */
package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default is absent; the nullable fields default to null when
 * missing.
 */
@Serializable
data class CalendarEventWire(
    val id: String,
    val name: String,
    val description: String? = null,
    val start: String,
    val end: String,
    val location: SimpleSerializableLocation? = null,
    val locationText: String,
    val eventUrl: String? = null,
    val photoUrl: String? = null,
    val type: String,
    val raceTypes: List<String>? = null,
    val open: Boolean? = null,
    val childrenFriendly: Boolean? = null,
)
