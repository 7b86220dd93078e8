/*
 * Sends the user's verdict on a suggested navigation plan to the routing backend, built from the
 * response id, plan index, satisfaction flag, optional user id and feedback reasons in the work
 * input. If the response id or index is missing, the work fails without sending a request. A
 * no-network error asks WorkManager to retry, and any other failure is final.
 */
package com.cyrolix.bikeapp.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyrolix.bikeapp.api.RoutingApi
import com.cyrolix.bikeapp.api.backend.NavigationFeedbackInputModel
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SubmitNavigationFeedbackWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val routingApi: RoutingApi,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString(USER_ID)
        val requestIdOfOptimalPlan = inputData.getString(REQUEST_ID_OF_OPTIMAL_PLAN)
        // The default of -1 marks an absent index, so an index actually stored as -1 is also
        // treated as missing.
        val indexOfOptimalPlan = inputData.getInt(INDEX_OF_OPTIMAL_PLAN, -1)
        val userLikedOptimalPlan = inputData.getBoolean(USER_LIKED_OPTIMAL_PLAN, false)
        // A missing reasons array becomes an empty list, so the work does not fail.
        val feedbackItems = inputData.getStringArray(FEEDBACK_ITEMS)?.asList() ?: emptyList()

        if (requestIdOfOptimalPlan == null || indexOfOptimalPlan == -1) {
            return Result.failure()
        }

        val serverResult = routingApi.postNavigationFeedback(
            NavigationFeedbackInputModel(
                userId = userId,
                responseId = requestIdOfOptimalPlan,
                routeId = indexOfOptimalPlan,
                wasSatisfied = userLikedOptimalPlan,
                // feedback items are only sent when the user was not satisfied
                reasons = if (userLikedOptimalPlan) emptyList() else feedbackItems,
            )
        )

        return when {
            serverResult is ApiSuccess -> Result.success()
            // Only the NO_NETWORK error code leads to a retry; any other ApiFailure falls to the
            // else branch and ends the work as failed.
            serverResult is ApiFailure && serverResult.errorCode == ErrorCode.NO_NETWORK -> {
                Result.retry()
            }

            else -> Result.failure()
        }
    }

    companion object {
        private const val USER_ID = "USER_ID"
        private const val REQUEST_ID_OF_OPTIMAL_PLAN = "RESPONSE_ID"
        private const val INDEX_OF_OPTIMAL_PLAN = "PLAN_ID"
        private const val USER_LIKED_OPTIMAL_PLAN = "USER_SATISFIED"
        private const val FEEDBACK_ITEMS = "FEEDBACK_ITEMS"
    }
}
