package com.cyrolix.bikeapp.core.utils

import android.content.Context
import android.os.PowerManager

/** True while the battery saver limits location updates (GPS off or throttled with the screen off). */
fun isLocationPowerSaveMode(context: Context): Boolean {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isPowerSaveMode &&
        powerManager.locationPowerSaveMode != PowerManager.LOCATION_MODE_NO_CHANGE
}
