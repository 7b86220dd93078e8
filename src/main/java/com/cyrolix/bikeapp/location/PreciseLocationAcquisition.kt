/*
 * Wraps Google Play services location APIs in helpers that coroutines can call.
 * checkPreciseLocationSettings awaits the settings check and sorts its outcome into a
 * PreciseLocationSettingsResult instead of throwing. hasUsablePreciseLocationSettings reads the
 * activity result from a settings resolution. findPreciseOriginLocation asks once for a
 * high-accuracy current location, limits the wait with PRECISE_LOCATION_TIMEOUT, and turns a
 * failed request into null.
 */
package com.cyrolix.bikeapp.location

import android.app.Activity
import android.location.Location
import androidx.activity.result.ActivityResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.tasks.await

internal val PRECISE_LOCATION_MAX_AGE: Duration = 30.seconds
internal val PRECISE_LOCATION_TIMEOUT: Duration = 45.seconds

internal suspend fun SettingsClient.checkPreciseLocationSettings(
    request: LocationSettingsRequest,
): PreciseLocationSettingsResult = try {
    checkLocationSettings(request).await()
    PreciseLocationSettingsResult.Ready
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    when {
        // Checked before the ApiException case because ResolvableApiException is a subclass of it;
        // a resolvable error with another status code falls through to the next checks.
        e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
            PreciseLocationSettingsResult.ResolutionRequired(e.resolution)
        }
        e is ApiException && e.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
            PreciseLocationSettingsResult.ChangeUnavailable(e)
        }
        else -> PreciseLocationSettingsResult.Failed(e)
    }
}

internal fun ActivityResult.hasUsablePreciseLocationSettings(): Boolean {
    // RESULT_OK is accepted even when the settings-state extra is missing;
    // otherwise GPS must be reported usable in the returned settings states.
    // fromIntent reads the "com.google.android.gms.location.LOCATION_SETTINGS_STATES" extra.
    val states = data?.let { LocationSettingsStates.fromIntent(it) }
    // With RESULT_CANCELED and no data, states is null and the result is false.
    return resultCode == Activity.RESULT_OK || states?.isGpsUsable == true
}

@OptIn(FlowPreview::class)
internal suspend fun FusedLocationProviderClient.findPreciseOriginLocation(): Location? =
    callbackFlow<Location?> {
        val cancellationTokenSource = CancellationTokenSource()
        // The success listener may receive a null location, which is sent on and returned as null
        // by firstOrNull.
        getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.token)
            .addOnSuccessListener { location -> trySend(location) }
            .addOnFailureListener { exception -> close(exception) }
        // Runs when firstOrNull stops collecting or the flow fails, cancelling any request still
        // pending through its token.
        awaitClose {
            cancellationTokenSource.cancel()
        }
    }
        .timeout(PRECISE_LOCATION_TIMEOUT)
        .catch { exception ->
            if (exception is CancellationException) throw exception
            // A failed task closed through close(exception) lands here and becomes one null value,
            // so the function returns null instead of throwing; cancellation is rethrown.
            emit(null)
        }
        .firstOrNull()
