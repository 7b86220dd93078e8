/*
 * Waits up to three seconds for track sync, stops the pull-to-refresh spinner, and reports a
 * missing network.
 */
package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure

suspend fun RidesFragment.syncTracks() {
    // First parameter keeps its default; only the timeout is given
    val res = cycleNowWork.suspendForTrackSync(timeout = 3000L)
    binding.swipeRefresh.isRefreshing = false
    // Only a no-network failure is shown; other failures pass silently.
    if (res is ApiFailure && res.errorCode == Resource.ErrorCode.NO_NETWORK) {
        showSnackbar(R.string.no_connection)
    }
}
