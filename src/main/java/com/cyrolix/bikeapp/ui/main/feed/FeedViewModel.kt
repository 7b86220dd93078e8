/*
 * Holds the feed screen's state: two paged feeds driven by shared flows of a location and a user
 * id, and a live-data public profile. Emitting into either flow makes transformLatest cancel the
 * running pager and start a new one. Each new pager is cached in viewModelScope so it survives
 * collector restarts. The refresh methods set the user id first and then fetch and post the
 * profile as a Resource. Neither feed emits anything until its flow receives a value.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.cyrolix.bikeapp.api.backend.user.PublicProfile
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.cyrolix.bikeapp.data.remote.FeedItemPagingSource
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.utils.RepositoryUtils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest

import tech.bralafen.navigation.base.LatLonLocation

import timber.log.Timber

class FeedViewModel(
    val authProvider: AuthProvider,
    val feedRepository: FeedRepository,
    val locationPreferences: LocationPreferences,
    val userRepository: UserRepository
) : ViewModel() {
    val publicProfile = MutableLiveData<Resource<PublicProfile>?>()

    /**
     * One replayed value keeps the last location for late collectors; with DROP_LATEST, a value
     * emitted while a collector still lags is discarded rather than suspending the caller.
     */
    val location = MutableSharedFlow<LatLonLocation>(1, 0, BufferOverflow.DROP_LATEST)
    /**
     * Buffered like location; its replay cache is the fallback id in refreshPublicUserFeed.
     */
    val userId = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_LATEST)
    /**
     * Each location gets a fresh Pager of page size 7 whose loader captures that loc's
     * coordinates.
     */
    val localFeed = location.transformLatest { loc ->
            val pager = Pager(
                config = PagingConfig(pageSize = 7),
                initialKey = null,
                pagingSourceFactory = {
                    FeedItemPagingSource(object : FeedItemPagingSource.FeedItemLoader {
                        override suspend fun loadItems(cursor: String?, limit: Int) =
                            feedRepository.cycleNowApi.getLocalFeed(loc.lat, loc.lon, cursor, null, null, limit)
                    })
                }
            ).flow
            // Runs until the next location arrives and transformLatest cancels it.
            emitAll(pager)
        }.cachedIn(viewModelScope)

    val userFeed = userId
        .transformLatest { userId ->
            val pager = Pager(
                config = PagingConfig(pageSize = 7),
                initialKey = null,
                pagingSourceFactory = {
                    FeedItemPagingSource(object : FeedItemPagingSource.FeedItemLoader {
                        override suspend fun loadItems(cursor: String?, limit: Int) =
                            feedRepository.cycleNowApi.getUserFeed(userId, cursor, limit)
                    })
                }
            ).flow
            emitAll(pager)
        }.cachedIn(viewModelScope)

    /**
     * Uses the given id and emits it, or else reuses the last emitted id.
     */
    suspend fun refreshPublicUserFeed(userId: String? = null) {
        if (userId != null) {
            this@FeedViewModel.userId.tryEmit(userId)
        }
        // replayCache is empty before the first emit, so this yields null and the method only
        // logs.
        val resolvedUserId = userId ?: this.userId.replayCache.firstOrNull()
        if (resolvedUserId == null) {
            Timber.e("User is not set")
            return
        }

        // postValue lets this publish from a non-main thread; processCall wraps the fetched body
        // into a PublicProfile carrying the resolved id.
        publicProfile.postValue(
            RepositoryUtils.processCall(
                userRepository.context,
                { userRepository.fetchPublicProfile(resolvedUserId) },
                { PublicProfile(it, resolvedUserId) }
            )
        )
    }

    suspend fun refreshUserFeed() {
        val currentUserId =
            (authProvider as FirebaseAuthProvider).uid
        if (currentUserId == null) {
            // The user id flow is left untouched, so the user feed keeps paging the previous id.
            publicProfile.postValue(Resource.error("Cannot get user ID", Resource.ErrorCode.AUTH_FAILED))
            return
        }

        this.userId.tryEmit(currentUserId)
        publicProfile.postValue(
            RepositoryUtils.processCall(
                userRepository.context,
                { userRepository.fetchPublicProfile(currentUserId) },
                { PublicProfile(it, currentUserId) }
            )
        )
    }

    /** Pages the local feed again from the last known location (a new pager for the same place). */
    fun updateFeed(): Job = viewModelScope.launch { location.emit(locationPreferences.lastLocation) }

    /** Whether the device has a network that reaches the internet. */
    fun hasNetwork(): Boolean {
        val connectivity = userRepository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // No active network gives null capabilities, which yields false.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
