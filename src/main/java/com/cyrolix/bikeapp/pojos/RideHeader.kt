/*
 * Immutable summary of one recorded ride, with its row id, distance, duration, date, game points,
 * upload flag, label and optional name and speed.
 */
package com.cyrolix.bikeapp.pojos

import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.api.backend.GamePoint
import kotlin.time.Instant

/**
 * Being a data class, two headers are equal when all fields match.
 */
data class RideHeader(
    val rowId: Long,
    val destination: String?,
    val distance: Float,
    val duration: Long,
    val date: Instant,
    val gamePoints: List<GamePoint>,
    val isUploaded: Boolean,
    val trackLabel: TrackLabel,
    val name: String?,
    val averageSpeed: Float?,
)
