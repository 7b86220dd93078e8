package com.cyrolix.bikeapp.ui.ride.ambient.model

/**
 * A value the ambient ride screen can show in one of its stat slots. Stored by name in UiDataStore
 * (comma-separated lists parsed with StatType.valueOf), so names must stay stable. Declaration order
 * follows the ordinals the settings screen's switch table expects.
 */
enum class StatType {
    ETA,
    DISTANCE_TO_DESTINATION,
    TIME_TO_DESTINATION,
    CLIMB_TO_DESTINATION,
    AVERAGE_SPEED,
    RECORDED_DURATION,
    RECORDED_DISTANCE,
    CURRENT_SPEED,
    CURRENT_LOCAL_TIME,
}
