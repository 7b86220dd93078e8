package com.cyrolix.bikeapp.core

/** Average speed in m/s of [distanceMeters] covered in [durationSeconds]; 0 without a distance or a positive duration. */
fun averageSpeed(distanceMeters: Double?, durationSeconds: Int?): Float =
    if (distanceMeters == null || durationSeconds == null || durationSeconds <= 0) 0f
    else (distanceMeters / durationSeconds).toFloat()
