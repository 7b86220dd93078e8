/*
 * Handles the signed-in user's account actions: blocking another user, loading a public profile
 * and redeeming a ride transfer code. It also exposes a stream of the transfer status. A
 * successful transfer only schedules the stored status to become IN_PROGRESS, and
 * rideTransferStatus then reports that value from the data store once a ride still awaits
 * transfer.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.UserBlockInputModel
import com.cyrolix.bikeapp.api.backend.account.TransferStatus
import com.cyrolix.bikeapp.api.backend.user.PublicProfileWire
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.AccountManagementApi
import com.cyrolix.bikeapp.data.remote.SocialApi
import com.cyrolix.bikeapp.utils.NoTokenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import retrofit2.Response

class UserRepository(
    private val cycleNowApi: CycleNowApi,
    private val socialApi: SocialApi,
    val accountManagementApi: AccountManagementApi,
    val accountManagementDataStore: AccountManagementDataStore,
    private val authProvider: AuthProvider,
    val context: Context,
    private val trackDao: TrackDao,
    private val applicationScope: CoroutineScope
) {
    /**
     * Repeated statuses are removed first. Leading statuses are then dropped while the DAO finds
     * no untransferred track, and this is checked again for each emission. After the first status
     * that arrives while such a track exists, every later status passes, even if none are left.
     */
    val rideTransferStatus: Flow<TransferStatus.Status?> = accountManagementDataStore.transferStatus
        .distinctUntilChanged()
        .dropWhile {
            trackDao.getFirstUntransferred() == null
        }

    suspend fun blockUser(id: String): ApiResult<Unit> {
        // Requires the provider to be a FirebaseAuthProvider, otherwise the cast throws. A null
        // uid throws IllegalStateException before any request is made.
        val uid = (authProvider as FirebaseAuthProvider).uid
            ?: error("Unable to get uid")
        return socialApi.blockUser(UserBlockInputModel(id, uid))
    }

    /** Public profile of [uid]; with no ID token, throws NoTokenException (processCall answers AUTH_FAILED). */
    suspend fun fetchPublicProfile(uid: String): Response<PublicProfileWire> {
        val token = authProvider.fetchIdTokenOrNull() ?: throw NoTokenException("No ID token")
        return cycleNowApi.getPublicProfile(uid, token)
    }

    suspend fun transferRides(code: String): TransferCodeResult {
        // The legacy transfer request runs in the application scope's context rather than only the
        // caller's.
        return when (val result = withContext(applicationScope.coroutineContext) {
            accountManagementApi.transferRidesLegacy(code)
        }) {
            is ApiSuccess<*> -> {
                // Success is returned without waiting for this status write to finish.
                applicationScope.launch {
                    accountManagementDataStore.setTransferStatus(TransferStatus.Status.IN_PROGRESS)
                }
                TransferCodeResult.Success
            }
            is ApiFailure -> when ((result.error as? ClientErrorException)?.statusCode) {
                404 -> TransferCodeResult.NotValid
                410 -> TransferCodeResult.AlreadyUsed
                409 -> TransferCodeResult.AnotherInProgress
                else -> TransferCodeResult.Error
            }
        }
    }
}
