/*
 * Fetches game points for a plan response id, using a token obtained from authProvider.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.utils.RepositoryUtils

suspend fun GamePointsRepository.fetchGamePointsForPlan(responseId: String) = run {
    val token = RepositoryUtils.getToken(authProvider)
    cycleNowApi.getGamePointsForPlan(responseId, token)
}
