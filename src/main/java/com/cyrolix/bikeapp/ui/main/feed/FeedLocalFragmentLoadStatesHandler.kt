/*
 * Maps the paging adapter's combined load states onto the feed screen's list, loading view and
 * swipe-refresh indicator. When the adapter holds items, the list is shown whatever the state.
 * Only an empty adapter chooses between an empty-feed message, a spinner, or an offline view after
 * a failed refresh with no connectivity. In the offline case it registers a listener on the
 * fragment's network receiver, so the feed refreshes once a connection returns.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.core.utils.setVisible

class FeedLocalFragmentLoadStatesHandler(private val fragment: FeedLocalFragment) {
    fun handle(states: CombinedLoadStates) {
        // Existing items take priority, so a pending or failed refresh never hides content that is
        // already loaded.
        if (fragment.feedAdapter.itemCount > 0) {
            fragment.binding.loading.hide()
            fragment.binding.list.setVisible()
        } else {
            // The empty-feed message needs a finished refresh and no further pages to append; a
            // refresh that is still running falls through to the spinner.
            when {
                (states.source.refresh is LoadState.NotLoading
                        && states.append.endOfPaginationReached) -> {
                    fragment.binding.swipeLayout.isRefreshing = false
                    fragment.binding.list.setGone()
                    fragment.binding.loading.showError(R.drawable.lightbulb_on, R.string.empty_feed)
                }

                (states.source.refresh is LoadState.Loading) -> {
                    fragment.binding.list.setGone()
                    fragment.binding.loading.showLoading()
                }

                (states.source.refresh is LoadState.Error) -> {
                    val connectivityManager = fragment.requireContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 23 and later, either the validated or the internet capability of the
                    // active network counts as connected. A missing network or capability set
                    // counts as offline.
                    val isConnected = if (Build.VERSION.SDK_INT >= 23) {
                        connectivityManager.activeNetwork?.let { network ->
                            connectivityManager.getNetworkCapabilities(network)?.run {
                                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                                        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }
                        } ?: false
                    } else {
                        connectivityManager.activeNetworkInfo?.isConnected ?: false
                    }

                    // A refresh error while connected leaves the views unchanged.
                    if (!isConnected) {
                        fragment.binding.swipeLayout.isRefreshing = false
                        fragment.binding.list.setGone()
                        fragment.binding.loading.showOffline()
                        fragment.networkStateReceiver.clearListeners()
                        // The listener calls refresh on the fragment when the network becomes
                        // available.
                        fragment.networkStateReceiver.addOnAvailableAction(FeedLocalFragmentNetworkListener(fragment))
                    }
                }
            }
        }
    }
}
