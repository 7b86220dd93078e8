package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.preferences.UserPreferences
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import tech.bralafen.navigation.base.SimpleLocation
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import com.cyrolix.bikeapp.location.CurrentLocationSharing
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.TimedLocation

class LocationSharingManager @Inject constructor(
    internal val datastore: RideDatastore,
    private val clock: Clock,
    private val userPreferences: UserPreferences,
    private val authProvider: AuthProvider,
    internal val scope: CoroutineScope
) {

    fun exitSession() {
        scope.launch {

        }
    }

    /**
     * The riders of a group ride session, one per user node under the session, again on every
     * change; a cancelled read gives a failure and ends the flow.
     */
    fun observeGroupRide(sessionId: String): Flow<ApiResult<List<UserLocation>>> = callbackFlow {
        val userId = currentUserId()
        val ref = sessionRef(sessionId)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val riders = (snapshot.value as? Map<*, *>).orEmpty().mapNotNull { (key, value) ->
                    (value as? Map<*, *>)?.toUserLocation(key.toString(), key == userId)
                }
                trySend(ApiSuccess(riders))
            }

            override fun onCancelled(error: DatabaseError) {
                trySend(ApiResult.error(error.toException()))
                close()
            }
        }
        ref.addValueEventListener(listener)
        awaitClose { ref.removeEventListener(listener) }
    }

    /**
     * Does nothing when no user is signed in. A null session still reaches sessionRef and throws
     * NullPointerException. A null planId writes null to the rider's responseId and planId, which
     * removes them in Firebase Realtime Database.
     */
    fun setCurrentNavigationPlanId(planId: PlanId?, session: String?) {
        val userId: String = currentUserId() ?: return
        val sessionRef: DatabaseReference = sessionRef(session)

        // The write happens only after one read of the session node completes. If that read is
        // cancelled, nothing is written.
        sessionRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                sessionRef.child(userId).child("responseId").setValue(planId?.responseId)
                sessionRef.child(userId).child("planId").setValue(planId?.planId)
            }

            override fun onCancelled(error: DatabaseError) {
                // Cancellation is ignored
            }
        })
    }

    /**
     * Puts the rider's latest position under their user id in the location sharing session the
     * datastore holds; nothing without a session or a signed-in user.
     */
    suspend fun updateLocation(location: TimedLocation) {
        val sharing = datastore.getCurrentLocationSharing().first()?.takeIf { it.isSharing } ?: return
        val userId = currentUserId() ?: return
        sessionRef(sharing.sessionId).child(userId).setValue(
            mapOf("lat" to location.lat, "lon" to location.lon, "time" to location.time, "speed" to location.speed, "bearing" to location.bearing)
        )
    }

    /**
     * The riders of the sharing session [sharing] with their latest positions ([updateLocation]),
     * again whenever one changes; the signed-in user's entry is marked as the current user.
     */
    fun getLocationSharingFlow(sharing: CurrentLocationSharing): Flow<ApiResult<List<UserLocation>>> =
        observeGroupRide(sharing.sessionId)

    /**
     * Throws ClassCastException if the injected AuthProvider is not a FirebaseAuthProvider.
     */
    private fun currentUserId(): String? = (authProvider as FirebaseAuthProvider).uid

    private companion object {
        /**
         * Throws NullPointerException for a null session.
         */
        fun sessionRef(session: String?): DatabaseReference =
            FirebaseDatabase.getInstance("https://bikeapp-demo.firebasedatabase.example/")
                .getReference("locations").child(session!!)

    }

}

/** A rider's node: a position sample (lat, lon, time in epoch ms) and what else the rider shares. */
private fun Map<*, *>.toUserLocation(userId: String, isCurrentUser: Boolean): UserLocation? {
    val time = (this["time"] as? Number)?.toLong() ?: return null
    val lat = (this["lat"] as? Number)?.toDouble()
    val lon = (this["lon"] as? Number)?.toDouble()
    val responseId = this["responseId"] as? String
    val planId = this["planId"] as? String
    return UserLocation(
        isCurrentUser = isCurrentUser,
        userId = userId,
        nickname = this["nickname"] as? String,
        location = if (lat != null && lon != null) SimpleLocation(lat, lon) else null,
        time = Instant.fromEpochMilliseconds(time),
        speed = (this["speed"] as? Number)?.toFloat(),
        bearing = (this["bearing"] as? Number)?.toFloat(),
        planId = if (responseId != null && planId != null) PlanId(responseId, planId) else null,
    )
}
