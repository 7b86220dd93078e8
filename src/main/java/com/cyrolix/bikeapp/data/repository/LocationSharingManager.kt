package com.cyrolix.bikeapp.data.repository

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
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.TimedLocation

class LocationSharingManager @Inject constructor(
    private val datastore: RideDatastore,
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
     * Does nothing when no user is signed in. A null session still reaches sessionRef and throws
     * NullPointerException. A null planId is written as null, which removes the node in Firebase
     * Realtime Database.
     */
    fun setCurrentNavigationPlanId(planId: PlanId?, session: String?) {
        val userId: String = currentUserId() ?: return
        val sessionRef: DatabaseReference = sessionRef(session)

        // The write happens only after one read of the session node completes. If that read is
        // cancelled, nothing is written.
        sessionRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                sessionRef.setValue(planId)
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
        sessionRef(sharing.sessionId).child(userId)
            .setValue(mapOf("lat" to location.lat, "lon" to location.lon, "time" to location.time))
    }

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
