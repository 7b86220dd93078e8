/*
 * Converts each nullable TeamChallengeEntity from upstream into a TeamChallenge model and forwards
 * it to the wrapped collector.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.model.TeamChallenge
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits TeamChallenge when upstream emits TeamChallengeEntity.
 *
 * [.map] で使用されるcollector。
 */
class TeamChallengeMapCollector constructor(
    private val collector: FlowCollector<TeamChallenge?>
) : FlowCollector<TeamChallengeEntity?> {

    override suspend fun emit(value: TeamChallengeEntity?) {
        // Null passes through unchanged; otherwise a TeamChallenge is built by copying the
        // entity's fields.
        collector.emit(value?.let {
            // Arguments are positional, so they must follow the TeamChallenge constructor's
            // parameter order, or values of the same type would be swapped silently.
            TeamChallenge(
                it.id, it.title, it.logoURL, it.disciplineId,
                it.progressValue, it.displayValue, it.maxValue, it.unit,
                it.challengeStart, it.challengeEnd, it.info, it.sponsorLogoURL,
                it.sponsorLinkURL, it.priceName, it.priceLogoURL, it.priceLinkURL,
                it.members
            )
        })
    }

}
