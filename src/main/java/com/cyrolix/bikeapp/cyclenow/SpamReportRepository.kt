/*
 * Posts comment spam reports to the CycleNow API. Each public method logs its ids, builds a
 * two-entry string map of either trackId or mapObjectId plus commentId, and passes it to
 * postReport. postReport sends the map with a token from AuthProvider inside the Context's
 * processEmptyCall, and both public methods return that result.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.utils.RepositoryUtils.getToken
import com.cyrolix.bikeapp.utils.RepositoryUtils.processEmptyCall
import timber.log.Timber

class SpamReportRepository(
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val context: Context,
) {
    suspend fun reportTrackComment(trackId: String, commentId: String) = run {
        Timber.d("reportTrackReport %s %s", trackId, commentId)
        postReport(
            hashMapOf(
                "trackId" to trackId,
                "commentId" to commentId
            )
        )
    }

    suspend fun reportMapObjectComment(mapObjectId: String, commentId: String) = run {
        Timber.d("reportMapObjectComment %s %s", mapObjectId, commentId)
        postReport(
            hashMapOf(
                "mapObjectId" to mapObjectId,
                "commentId" to commentId
            )
        )
    }

    /**
     * getToken is called inside the block, so the token is read only when processEmptyCall runs
     * the request.
     */
    private suspend fun postReport(report: HashMap<String, String>) = context.processEmptyCall {
        cycleNowApi.postSpamReport(
            getToken(authProvider), report
        )
    }

    companion object {
    }
}
