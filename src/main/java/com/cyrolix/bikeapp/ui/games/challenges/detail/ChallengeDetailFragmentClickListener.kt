package com.cyrolix.bikeapp.ui.games.challenges.detail

import android.view.View

import com.cyrolix.bikeapp.ui.utils.IntentUtils

import com.cyrolix.bikeapp.core.data.model.Challenge

/**
 * Opens a link of the challenge: [target] 0 and 1 open the prize link, any other value the sponsor link.
 */
class ChallengeDetailFragmentClickListener(
    private val fragment: ChallengeDetailFragment,
    private val challenge: Challenge,
    private val target: Int
) : View.OnClickListener {
    /**
     * The view argument is ignored; which link opens depends only on the target given at
     * construction.
     */
    override fun onClick(v: View?) {
        when (target) {
            0 -> {
                IntentUtils.openCustomTabs(fragment.requireContext(), challenge.priceLinkURL!!)
            }
            1 -> {
                IntentUtils.openCustomTabs(fragment.requireContext(), challenge.priceLinkURL!!)
            }
            else -> {
                // Every target other than 0 and 1, including negative values, lands here.
                IntentUtils.openCustomTabs(fragment.requireContext(), challenge.sponsorLinkURL!!)
            }
        }

    }
}
