/*
 * Lazily yields a RoutePlan's locations in reverse through Kotlin's iterator builder, computing
 * each one only when next() is called.
 */
package com.cyrolix.bikeapp.routing.domain

import tech.bralafen.navigation.base.routing.PlannedLocation
import tech.bralafen.navigation.base.routing.RoutePlan

/** Iterate reversed - starting from stop -> via points -> shaping points -> via points -> start */
fun RoutePlan.inverseLocationIterator(): Iterator<PlannedLocation> = iterator {
    for (i in legs.indices.reversed()) {
        val leg = legs[i]
        for (j in leg.steps.indices.reversed()) {
            val step = leg.steps[j]
            // Step boundaries are not deduplicated, so a location that ends one step and starts
            // the next is yielded twice.
            yield(step.end)
            for (k in step.via.indices.reversed()) {
                val shapingPoint = step.via[k]
                yield(shapingPoint)
            }
            yield(step.start)
        }
    }
}
