package com.cyrolix.bikeapp.cyclenow

import com.google.firebase.perf.FirebasePerformance
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackUploadEngine(
    private val trackApi: TrackApi,
    private val authProvider: AuthProvider,
    private val userPreferences: UserPreferences,
    private val vehicleRepository: VehicleRepository,
    private val trackDao: TrackDao,
) {
    /**
     * Runs uploadTracks on the IO dispatcher and records its duration in the
     * "tracks_upload_authorized" trace, which is stopped only after uploadTracks returns.
     */
    suspend fun pushAuthorized() {
        val trace = FirebasePerformance.startTrace("tracks_upload_authorized")
        withContext(Dispatchers.IO) {
            uploadTracks()
        }
        trace.stop()
    }
}
