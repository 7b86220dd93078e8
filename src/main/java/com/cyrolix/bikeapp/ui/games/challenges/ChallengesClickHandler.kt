/*
 * Routes clicks from the challenge list and the toolbar menu of the owning fragment. A challenge
 * click opens its detail screen with the id and the individual flag, the home item navigates up,
 * and the rules item shows a long snackbar over the main layout.
 */
package com.cyrolix.bikeapp.ui.games.challenges

import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R

class ChallengesClickHandler(private val fragment: ChallengesFragment) :
        `ChallengeSectionAdapter$ChallengeClickListener`, Toolbar.OnMenuItemClickListener {
    override fun onChallengeClick(id: String, isIndividual: Boolean) {
        fragment.findNavController().navigate(
                ChallengesFragmentDirections.actionChallengeDetail(challengeId = id, isIndividual = isIndividual))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the item as handled; any other item falls through to false and is
        // left unconsumed.
        if (item.itemId == android.R.id.home) {
            fragment.findNavController().navigateUp()
            return true
        }
        if (item.itemId == R.id.action_rules) {
            fragment.viewModel
            Snackbar.make(fragment.binding.challengesMainLayout, R.string.error_general, Snackbar.LENGTH_LONG).show()
            return true
        }
        return false
    }
}
