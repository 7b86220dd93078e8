package tech.bralafen.navigation.android

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PlayLocationProvider(context: Context) : LocationProvider {
    // Keeps the application context, so the provider does not hold on to an Activity or
    // Service.
    val context: Context = context.applicationContext

    override fun locations(): Flow<Location> =
        // callbackFlow is cold, so each collector runs its own registration block.
        callbackFlow {
            val callback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Only the newest fix in the batch is used; a result with no last location is
                    // ignored. trySend never suspends, so a full or closed channel drops the
                    // location instead of blocking the callback thread.
                    locationResult.lastLocation?.let { trySend(it) }
                }
            }
            val client = LocationServices.getFusedLocationProviderClient(context)
            client.requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(),
                callback,
                Looper.getMainLooper(),
            )
            awaitClose { client.removeLocationUpdates(callback) }
        }
}
