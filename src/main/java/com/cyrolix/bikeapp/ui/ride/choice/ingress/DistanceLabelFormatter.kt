/*
 * Turns a length in meters into display text, choosing by classId between the distance formatter's
 * pretty-rounded distance and its elevation text; as a Function1 it fits anywhere a
 * Double-to-String mapping is expected.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

class DistanceLabelFormatter(
    distanceFormatter: DistanceFormatter,
    classId: Byte,
) : Function1<Double, String> {
    val formatter: DistanceFormatter
    val classId: Byte

    init {
        formatter = distanceFormatter
        this.classId = classId
    }

    override fun invoke(meters: Double): String {
        // Only classId 0 takes the distance path; every other value, including negative bytes,
        // uses elevation, so 1500.0 goes to distance() for 0 and to elevation() for anything else.
        return when (classId.toInt()) {
            0 -> {
                formatter.distance(meters, DistanceRounding.PRETTY).toSimpleString()
            }

            else -> {
                formatter.elevation(meters).toSimpleString()
            }
        }
    }
}
