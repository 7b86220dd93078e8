/*
 * Reloads the competitions through the fragment's view model when the network receiver reports a
 * connection.
 */
package com.cyrolix.bikeapp.ui.games.competitions

import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver

class CompetitionsNetworkListener(val fragment: CompetitionsFragment) : NetworkStateReceiver.NetworkListener {
    override fun onNetworkAvailable() {
        fragment.viewModel.reloadCompetitionResource(false)
    }
}
