/*
 * Applies values from the team view model's flows to the team screen, with kind telling which flow
 * feeds this collector. Kind 0 treats each value as a team resource and shows its data in every
 * state, stopping the swipe spinner on Success or Error. Other kinds treat the value as the
 * stats-expanded flag, which shows or hides the stats group and swaps the label's chevron.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.Team
import kotlinx.coroutines.flow.FlowCollector

class TeamFragmentCollector(
    private val fragment: TeamFragment,
    private val kind: Byte,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind.toInt()) {
            0 -> {
                // Loading also passes its data to showTeam but leaves the spinner running until
                // Success or Error arrives.
                when (val resource = value as Resource<Team>) {
                    is Success -> {
                        fragment.showTeam(resource.data)
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                    is Loading -> fragment.showTeam(resource.data)
                    is Error -> {
                        fragment.showTeam(resource.data)
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
            else -> {
                val isStatsExpanded = value as Boolean
                fragment.binding.groupStats.visibility =
                    if (isStatsExpanded) View.VISIBLE else View.GONE

                // The chevron sits at the end of the label in either layout direction.
                fragment.binding.tvStatsLabel.run {
                    val drawable = if (isStatsExpanded)
                        R.drawable.chevron_up_20
                    else
                        R.drawable.chevron_down_20
                    // The chevron's slot follows the layout direction: in LTR it goes in the right
                    // slot, otherwise in the left, and 0 clears the other slot.
                    setCompoundDrawablesWithIntrinsicBounds(
                        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) 0 else drawable,
                        0,
                        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) drawable else 0,
                        0,
                    )
                }
            }
        }
    }
}
