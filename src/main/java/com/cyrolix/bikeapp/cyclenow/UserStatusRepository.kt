@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The user's Plus status as the app reads it. Missing from the first commit; written from its
 * callers. status is null until the backend reported one (unknown), and FREE unless the stored
 * report says otherwise.
 */
class UserStatusRepository(
    private val userProfileApi: UserProfileApi,
    val userStatusDataStore: UserStatusDataStore,
    private val accountWork: AccountWorkScope,
) {
    val statusData: Flow<UserStatusData?> = userStatusDataStore.statusData

    val status: Flow<UserStatus?> = statusData.map { it?.status }.distinctUntilChanged()

    val statusUntil: Flow<Instant?> = statusData.map { it?.statusUntil }.distinctUntilChanged()
}
