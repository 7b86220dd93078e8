/*
 * Wraps a collector of Challenge so it can take IndividualChallengeEntity values, converting each
 * with toChallenge before passing it on.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector emits Challenge when upstream emits IndividualChallengeEntity.
 *
 * [.map] で使用されるcollector。
 */
class ChallengeMapCollector constructor(private val collector: FlowCollector<Challenge?>) : FlowCollector<IndividualChallengeEntity?> {

    override suspend fun emit(value: IndividualChallengeEntity?) {
        // A null entity is forwarded as null and toChallenge is not called.
        collector.emit(value?.toChallenge())
    }

}
