/*
 * Makes one GET to the user info path and folds every outcome into a Result. A non-success status
 * or any exception other than cancellation becomes Failure, and a successful body becomes Success
 * with a location or null.
 */
package com.cyrolix.bikeapp.appintro.data

import com.cyrolix.bikeapp.appintro.AppIntroApproximateLocation
import com.cyrolix.bikeapp.core.Result
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import tech.bralafen.navigation.base.SimpleLocation

/**
 * Reads the user's approximate location from the backend's user info (its last position).
 * Success(null) means the backend knows no position yet; Failure means the request failed.
 */
class CycleNowApproximateLocationRepository(
    private val client: HttpClient,
) {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun fetchApproximateLocation(): Result =
        try {
            // expectSuccess = false keeps Ktor from throwing on error statuses, so the check below
            // returns a Failure that carries the status itself.
            val response = client.get("v3/auth/user/info") { expectSuccess = false }
            if (!response.status.isSuccess()) {
                Result.Failure(response.status)
            } else {
                val position = json.decodeFromString<UserInfoLocationDto>(response.bodyAsText()).lastPosition
                val lat = position?.lat
                val lon = position?.lon
                // Both coordinates are needed: a body with lat 48.1 and no lon gives
                // Success(null).
                Result.Success(
                    if (lat != null && lon != null) AppIntroApproximateLocation(SimpleLocation(lat, lon)) else null,
                )
            }
        } catch (error: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine stops it instead of being
            // reported as Failure.
            throw error
        } catch (error: Exception) {
            Result.Failure(error)
        }
}
