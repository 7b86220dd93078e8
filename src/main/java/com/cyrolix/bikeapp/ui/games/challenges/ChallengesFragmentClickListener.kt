/*
 * Turns taps on the challenges screen into navigation: the toolbar home button goes back up, and
 * tapping a challenge opens the detail destination with its id and individual flag as arguments.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R

class ChallengesFragmentClickListener(private val fragment: ChallengesFragment) : Toolbar.OnMenuItemClickListener,
    `ChallengeSectionAdapter$ChallengeClickListener` {
    /**
     * Returning true marks the item as handled, while any other item id returns false so the tap
     * can reach other handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                fragment.findNavController().navigateUp()
                true
            }

            R.id.action_rules -> {
                fragment.viewModel
                Snackbar.make(
                    fragment.binding.challengesMainLayout,
                    R.string.error_general,
                    Snackbar.LENGTH_SHORT,
                ).show()
                true
            }

            else -> false
        }
    }

    /**
     * The detail destination receives these values under the bundle keys "challengeId" and
     * "isIndividual".
     */
    override fun onChallengeClick(challengeId: String, isIndividual: Boolean) {
        fragment.findNavController().navigate(
            R.id.actionChallengeDetail,
            bundleOf("challengeId" to challengeId, "isIndividual" to isIndividual),
        )
    }

}
