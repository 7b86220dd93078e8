package com.cyrolix.bikeapp.data.model.track

/** One accelerometer reading: wall-clock time in milliseconds and the three axes in m/s². */
data class AccelerometerRecord(
    val timestamp: Long,
    val x: Float,
    val y: Float,
    val z: Float,
)
