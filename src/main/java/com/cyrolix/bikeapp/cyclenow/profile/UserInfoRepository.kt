/*
 * Refreshes the user's info through AuthProvider and stores it in UserPreferences.
 * registerAndFetchUserInfo turns any exception from the validity check into an error ApiResult.
 * saveUserInfo converts that result to a Resource and saves only non-null data.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class UserInfoRepository(
    private val cycleNowWork: CycleNowWork,
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val userPreferences: UserPreferences,
) {
    suspend fun registerAndFetchUserInfo(): ApiResult<UserInfo?> {
        return try {
            authProvider.checkUserValidity()
        } catch (exception: Exception) {
            // IOExceptions log at debug level and other exceptions at warning level; both are
            // returned as ApiResult.error instead of being thrown.
            if (exception is IOException) {
                Timber.d(exception)
            } else {
                Timber.w(exception)
            }
            ApiResult.error(exception)
        }
    }

    suspend fun saveUserInfo() {
        // The flow has one item: catch drops an exception from toResource, and dropWhile plus
        // firstOrNull yield null when data is null, so nothing is saved then.
        val resource: Resource<UserInfo?>? = flow {
            emit(registerAndFetchUserInfo().toResource())
        }.catch { }
            .dropWhile { it.data == null }
            .firstOrNull()

        resource?.data?.also {
            userPreferences.saveUserInfo(it)
        }
    }
}
