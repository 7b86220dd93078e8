package com.cyrolix.bikeapp.routing.domain

import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.routing.RoutePlan

// Walks the plan's locations backwards, from the end of the last step to the start of the first one.
fun RoutePlan.inverseLocationIterator(): Iterator<PlannedLocation> {
    return iterator {
        legs.reversed().forEach { leg ->
            leg.steps.reversed().forEach { step ->
                yield(step.end)
                step.via.reversed().forEach { yield(it) }
                yield(step.start)
            }
        }
    }
}
