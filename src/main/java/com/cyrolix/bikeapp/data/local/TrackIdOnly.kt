package com.cyrolix.bikeapp.data.local

/** Only the key of a track header: deletes and lookups by id work through it. */
data class TrackIdOnly(val id: Long)
