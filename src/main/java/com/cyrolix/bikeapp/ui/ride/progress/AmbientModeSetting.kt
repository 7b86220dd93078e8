package com.cyrolix.bikeapp.ui.ride.progress

/**
 * Stored ambient-mode choice for navigation or tracking. Auto resolves to Enabled when the battery
 * saver feature is unlocked and to Disabled otherwise (see NavigationViewModel).
 */
enum class AmbientModeSetting {
    Auto,
    Enabled,
    Disabled,
}
