/*
 * Collects one team view model flow into a matching collector: kind 0 the team resources, other
 * values the stats-expanded flag.
 */
package com.cyrolix.bikeapp.ui.user.team

class TeamObserver(
    private val fragment: TeamFragment,
    private val kind: Byte,
) {

    suspend fun observe() {
        when (kind.toInt()) {
            0 -> fragment.teamViewModel.team.collect(TeamFragmentCollector(fragment, 0))
            else -> fragment.teamViewModel.isStatsExpanded.collect(TeamFragmentCollector(fragment, 1))
        }
    }
}
