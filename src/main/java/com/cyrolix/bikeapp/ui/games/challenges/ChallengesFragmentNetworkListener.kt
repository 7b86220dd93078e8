/*
 * Reloads the fragment's challenges through its view model whenever the network becomes available.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver

class ChallengesFragmentNetworkListener(
    private val fragment: ChallengesFragment
) : NetworkStateReceiver.NetworkListener {
    override fun onNetworkAvailable() {
        fragment.viewModel.reloadChallengesResource(false, false)
    }
}
