/*
 * One click listener serves two buttons, chosen by kind: 0 navigates back and any other value
 * opens the ranking detail.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.view.View
import androidx.core.os.bundleOf
import coil3.util.findNavController
import com.cyrolix.bikeapp.R

class DisciplineFragmentLambda1(
    private val fragment: DisciplineFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // With a null leaderboardId the click does nothing, and isIndividual is always sent as
        // true.
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.args.leaderboardId?.let { id ->
                fragment.findNavController().navigate(
                    R.id.actionRankingDetail, bundleOf(
                        "leaderboardId" to id,
                        "isIndividual" to true
                    ), null
                )
            }
        }
    }
}
