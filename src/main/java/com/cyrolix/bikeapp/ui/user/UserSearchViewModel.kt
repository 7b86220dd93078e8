/*
 * Turns text written to query into a stream of UserSearchState values. It waits for typing to
 * pause, skips repeated text, then searches the server. state is a cold flow, so each collector
 * runs its own pipeline and sends its own requests.
 */
package com.cyrolix.bikeapp.ui.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.core.data.model.ReadableUser.Companion.toLocalModel
import java.io.IOException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserSearchViewModel(
    application: Application,
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
) : AndroidViewModel(application) {
    val query = MutableStateFlow("")

    /**
     * A query passes only after 300 ms without change, and mapLatest cancels a search still
     * running when a newer one arrives. For example, typing abc and then abcd within 300 ms sends
     * only abcd.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val state: Flow<UserSearchState> = query
        .debounce(300.milliseconds)
        .distinctUntilChanged()
        .mapLatest { searchQuery ->
            // Queries shorter than three characters are not sent to the server.
            if (searchQuery.length < 3) {
                return@mapLatest UserSearchState.QueryTooShort
            }

            try {
                val resp = cycleNowApi.searchUsers(searchQuery)
                if (resp.isSuccessful) {
                    val body = resp.body()
                    // A null body and an empty body both count as no match, and the query is kept
                    // for display.
                    if (body != null && body.isNotEmpty()) {
                        UserSearchState.Result(
                            body.map { it.toLocalModel() }.toImmutableList(),
                        )
                    } else {
                        UserSearchState.NoUserFound(searchQuery)
                    }
                } else {
                    // The error body is read on Dispatchers.IO and only logged, while the user
                    // sees Error.
                    Timber.d(resp.errorBody()?.let { errorBody -> withContext(Dispatchers.IO) { errorBody.string() } })
                    UserSearchState.Error
                }
            } catch (e: IOException) {
                Timber.d(e)
                UserSearchState.Error
            }
        }
}
