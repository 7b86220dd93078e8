/*
 * Returns the given resource and integer as a pair, unchanged and without inspecting either.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.core.data.repository.common.Resource

private suspend fun lockedPlans(
    value1: Resource<*>,
    value2: Int,
): Pair<Resource<*>, Int> {
    return Pair(value1, value2)
}
