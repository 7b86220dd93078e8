/*
 * Outcomes of the precise-location settings check: ready, a PendingIntent to resolve settings,
 * settings that cannot change, or another failure with its exception.
 */
package com.cyrolix.bikeapp.location

import android.app.PendingIntent
import com.google.android.gms.common.api.ApiException

internal sealed interface PreciseLocationSettingsResult {
    data object Ready : PreciseLocationSettingsResult
    data class ResolutionRequired(val resolution: PendingIntent) : PreciseLocationSettingsResult
    data class ChangeUnavailable(val cause: ApiException) : PreciseLocationSettingsResult
    data class Failed(val cause: Exception) : PreciseLocationSettingsResult
}
