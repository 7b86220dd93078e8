/*
 * Reloads the feed fragment by calling its refresh method whenever the network receiver reports
 * connectivity.
 */
package com.cyrolix.bikeapp.ui.main.feed

import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver

class FeedLocalFragmentNetworkListener(private val fragment: FeedLocalFragment) : NetworkStateReceiver.NetworkListener {
    override fun onNetworkAvailable() {
        fragment.refresh()
    }
}
