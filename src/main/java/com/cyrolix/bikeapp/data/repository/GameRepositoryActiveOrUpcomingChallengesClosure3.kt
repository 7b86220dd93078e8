package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Resource

// Reference to the Pair constructor, pairing a resource with a set.
object GameRepositoryActiveOrUpcomingChallengesClosure3 :
    suspend (Resource<*>, Set<*>) -> Pair<Resource<*>, Set<*>> {

    /**
     * Resource goes first and the set second; callers destructure the pair in that order.
     */
    override suspend fun invoke(resource: Resource<*>, set: Set<*>): Pair<Resource<*>, Set<*>> =
        Pair(resource, set)
}
