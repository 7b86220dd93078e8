/*
 * Routes toolbar menu clicks and challenge-row clicks from the discipline screen to navigation,
 * badge sharing or an info dialog, using the badge held by the fragment's view model.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import coil3.util.findNavController
import coil3.util.shareBadge
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.games.challenges.ChallengeSectionAdapter
import kotlin.collections.textModal

class DisciplineFragmentLambda0(
    private val fragment: DisciplineFragment,
) : Toolbar.OnMenuItemClickListener, ChallengeSectionAdapter.ChallengeClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> fragment.findNavController().navigateUp()
            // Share and info do nothing while the badge is null, yet the item still counts as
            // handled.
            R.id.action_share -> fragment.viewModel.badge?.let { fragment.requireContext().shareBadge(it) }
            R.id.action_info -> fragment.viewModel.badge?.let {
                fragment.requireContext().textModal(it.description).show()
            }
            else -> return false
        }
        // Unknown item ids return false above so other handlers can take them.
        return true
    }

    override fun onChallengeClick(id: String, isIndividual: Boolean) {
        // The challenge id and its individual flag travel as arguments to the detail destination,
        // with no navigation options.
        fragment.findNavController().navigate(
            R.id.actionChallengeDetail, bundleOf(
                "challengeId" to id,
                "isIndividual" to isIndividual
            ), null
        )
    }
}
