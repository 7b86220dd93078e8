/*
 * Builds the navigation action from the challenges screen to a challenge's detail, carrying the
 * challenge id as its only argument.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R

class ChallengesFragmentDirections private constructor() {
    private data class ActionChallengeDetail(
        val challengeId: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionChallengeDetail

        override val arguments: Bundle get() {
            val result = Bundle()
            // The id is stored under the key challengeId, so the receiving side must read it by
            // that exact name.
            result.putString("challengeId", this.challengeId)
            return result
        }
    }

    companion object {
        fun actionChallengeDetail(challengeId: String): NavDirections =
            ActionChallengeDetail(challengeId)
    }
}
