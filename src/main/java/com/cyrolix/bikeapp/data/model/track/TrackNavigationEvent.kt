/*
 * Room entity logging navigation events, keyed by each responseId and timestamp pair.
 */
package com.cyrolix.bikeapp.data.model.track

import androidx.room.Entity

@Entity(primaryKeys = ["responseId", "timestamp"])
data class TrackNavigationEvent(
    val responseId: String,
    val planId: Int,
    val timestamp: Long,
    val eventType: `TrackNavigation$EventType`,
)
