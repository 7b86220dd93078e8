/*
 * Routes taps on team screen shortcuts, with kind choosing the target: challenges, the people
 * leaderboard, the team leaderboard, closing the team screen, or toggling the stats section. Both
 * leaderboard paths set the view model's selected people to IN_MY_TEAM before starting the
 * activity. Each launch goes through the fragment's context and is skipped when that context is
 * null.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.content.Intent
import android.view.View
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.ui.main.MainActivity

internal class TeamDeeplinkClickListener(
    private val fragment: TeamFragment,
    private val kind: Byte,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val LeaderboardPeople = LeaderboardPeople.IN_MY_TEAM
        when (kind.toInt()) {
            0 -> {
                fragment.context?.let {
                    it.startActivity(
                        Intent(
                            fragment.requireContext(),
                            MainActivity::class.java
                        ).apply {
                            // MainActivity gets the challenges action and a true
                            // DEEPLINK_SKIP_HOME extra as plain strings, so renaming either key on
                            // one side alone breaks the link.
                            action =
                                "ACTION_DEEPLINK_CHALLENGES"
                            putExtra(
                                "DEEPLINK_SKIP_HOME",
                                true
                            )
                        })
                }
            }
            1 -> {
                fragment.teamViewModel.selectedPeople.value = LeaderboardPeople
                fragment.context?.let {
                    it.startActivity(
                        MainActivity.MainDeeplinkIntents.deepLinkIntentLeaderboards(
                            fragment.requireContext(),
                        )
                    )
                }
            }
            2 -> {
                fragment.teamViewModel.selectedPeople.value = LeaderboardPeople
                fragment.context?.let {
                    it.startActivity(
                        MainActivity.MainDeeplinkIntents.deepLinkIntentTeamLeaderboards(
                            fragment.requireContext(),
                        )
                    )
                }
            }
            // Kind 3 closes the team screen; any other unmatched value flips isStatsExpanded,
            // which the stats collector turns into visibility and chevron changes.
            3 -> fragment.dismiss()
            else -> fragment.teamViewModel.isStatsExpanded.value =
                !fragment.teamViewModel.isStatsExpanded.value
        }
    }
}
