/*
 * Fetches remote configuration and saves the minimum recommended and minimum supported app
 * versions in version preferences. fetch gets an ID token only when a user id exists, calls the
 * API with that token or null, and writes each version the response carries; a missing value
 * leaves the stored one unchanged.
 */
package com.cyrolix.bikeapp.ui.utils

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.preferences.VersionPreferences
import java.io.IOException
import timber.log.Timber

class MinVersionDownloader(
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val versionPreferences: VersionPreferences,
) {

    suspend fun fetch() {
        // The injected provider must be a FirebaseAuthProvider, or this cast throws
        // ClassCastException before any request is made.
        val authProvider = this.authProvider as FirebaseAuthProvider
        val firebaseId = authProvider.uid
        val idToken =
            if (firebaseId == null) {
                null
            } else {
                // This call is outside the try, so its exceptions reach the caller; a result that
                // is not a Token still lets the request go out without a token.
                val result = authProvider.getIdToken()
                if (result is Token) result.token else null
            }

        try {
            val response = cycleNowApi.getRemoteConfig(idToken)
            // A non-success status or a null body ends the fetch with nothing written.
            val body = response.body().takeIf { response.isSuccessful } ?: return
            val minRecommendedVersion = body.minRecommendedVersion
            if (minRecommendedVersion != null) {
                versionPreferences.preferences.edit()
                    .putInt("com.cyrolix.bikeapp.min_recommended_version", minRecommendedVersion.toInt())
                    .apply()
            }
            val minSupportedVersion = body.minSupportedVersion
            if (minSupportedVersion != null) {
                versionPreferences.preferences.edit()
                    .putInt("com.cyrolix.bikeapp.min_supported_version", minSupportedVersion.toInt())
                    .apply()
            }
        } catch (e: IOException) {
            // Only IOException is caught and logged; any other exception propagates.
            Timber.i(e)
        }
    }
}
