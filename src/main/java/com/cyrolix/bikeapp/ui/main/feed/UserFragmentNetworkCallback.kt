/*
 * Holds a fragment and a classId and, when onNetworkAvailable is called, runs that fragment's own
 * reload routine. The id decides which fragment type the reference is cast to, so an id paired
 * with the wrong fragment throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.ui.games.GamesFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesFragment
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineFragment
import com.cyrolix.bikeapp.ui.games.ranking.LeaderboardsFragment
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardDetailFragment
import com.cyrolix.bikeapp.ui.user.trips.TripDetailFragment
import kotlinx.coroutines.launch

// Reloads the given fragment's data once the network is back; classId tells which fragment it is.
class UserFragmentNetworkCallback(
    private val fragment: Fragment, private val classId: Byte,
) {
    /**
     * Any id outside 0..6 is treated as a TripDetailFragment.
     */
    fun onNetworkAvailable() {
        when (classId.toInt()) {
            0 ->
                (fragment as UserFragment).refresh()

            1 ->
                (fragment as GamesFragment).reload()

            2 ->
                with(fragment as BadgesFragment) {
                    // If no user is signed in (uid is null), nothing is reloaded. Otherwise the
                    // badges are fetched again for that uid with false as the second argument.
                    val uid = this.authProvider.uid
                    if (uid != null) {
                        viewModel.reloadData(uid, false)
                    }
                }

            3 ->
                (fragment as DisciplineFragment).reload()

            4 ->
                with((fragment as LeaderboardsFragment).viewModel) {
                    // Any leaderboard fetch still running is cancelled first, so only one
                    // getLeaderboards coroutine is active. The new job is stored so the next
                    // reconnect can cancel it.
                    getLeaderboardsJob?.cancel()
                    getLeaderboardsJob = viewModelScope.launch { getLeaderboards() }
                }

            5 ->
                (fragment as LeaderboardDetailFragment).reload()

            6 ->
                (fragment as FeedLocalFragment).refresh()

            else ->
                with(fragment as TripDetailFragment) {
                    // Trip details are fetched again for the trip id taken from the fragment's
                    // navigation arguments.
                    loadTripDetails(this.args.tripId)
                }

        }
    }
}
