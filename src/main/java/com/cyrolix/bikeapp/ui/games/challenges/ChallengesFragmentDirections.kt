/*
 * Builds the navigation action from the challenges screen to a challenge's detail, carrying the
 * challenge id and whether it is an individual (else team) challenge.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R

class ChallengesFragmentDirections private constructor() {
    private data class ActionChallengeDetail(
        val challengeId: String,
        val isIndividual: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.actionChallengeDetail

        override val arguments: Bundle get() {
            val result = Bundle()
            // The id is stored under the key challengeId, so the receiving side must read it by
            // that exact name.
            result.putString("challengeId", this.challengeId)
            result.putBoolean("isIndividual", this.isIndividual)
            return result
        }
    }

    companion object {
        fun actionChallengeDetail(challengeId: String, isIndividual: Boolean = true): NavDirections =
            ActionChallengeDetail(challengeId, isIndividual)
    }
}
