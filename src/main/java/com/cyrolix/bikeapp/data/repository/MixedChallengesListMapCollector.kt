/*
 * Wraps a collector of Challenge lists so that each list of IndividualChallengeEntity is converted
 * element by element with toChallenge before it is passed on.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits List<Challenge> when upstream emits List<IndividualChallengeEntity>.
 *
 * [.map] で使用されるcollector。
 */
class MixedChallengesListMapCollector constructor(private val collector: FlowCollector<List<Challenge>>) : FlowCollector<List<IndividualChallengeEntity>> {

    override suspend fun emit(value: List<IndividualChallengeEntity>) {
        // Element order is kept, and an empty list goes downstream as an empty list.
        collector.emit(value.map { it.toChallenge() })
    }

}
