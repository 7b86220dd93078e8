package com.cyrolix.bikeapp.ui.ride.progress

/** The ride's average speed in m/s over [durationSeconds] of riding; 0 before any time has passed. */
internal fun averageSpeed(distanceMeters: Double, durationSeconds: Int): Float =
    if (durationSeconds > 0) (distanceMeters / durationSeconds).toFloat() else 0f
