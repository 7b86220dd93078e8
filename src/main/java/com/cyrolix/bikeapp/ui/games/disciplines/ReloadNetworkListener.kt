/*
 * Lets one NetworkListener reload either a DisciplinesFragment or a ChallengeDetailFragment, with
 * each constructor recording the classId that later picks the cast.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import com.cyrolix.bikeapp.core.utils.NetworkStateReceiver
import com.cyrolix.bikeapp.ui.games.challenges.detail.ChallengeDetailFragment

/** Reloads the owning fragment once the network becomes available. */
class ReloadNetworkListener private constructor(
    private val classId: Int,
    private val fragment: Any,
) : NetworkStateReceiver.NetworkListener {

    constructor(fragment: ChallengeDetailFragment) : this(1, fragment)

    constructor(fragment: DisciplinesFragment) : this(0, fragment)

    /**
     * classId 0 means DisciplinesFragment, and any other value is treated as
     * ChallengeDetailFragment.
     */
    override fun onNetworkAvailable() {
        when (classId) {
            0 -> (fragment as DisciplinesFragment).reload()
            else -> (fragment as ChallengeDetailFragment).reload()
        }
    }
}
