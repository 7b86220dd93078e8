/*
 * Models one leg of a planned route as a serializable network model, with the mode, steps and
 * detail blocks defaulting when absent. The helpers derive the last step, a stop count taken from
 * the first step's via list, and display strings for public transport start and end stops. Those
 * strings return null for any mode where isPt() is false.
 */
package com.cyrolix.bikeapp.api.backend.routing.plan

import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.ui.utils.DateTimeUtils
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
@NetworkModel
data class Leg(
    val id: Int,
    val start: PlannedLocation,
    val end: PlannedLocation,
    val stats: Stats,
    val mode: TransportMode = TransportMode.UNKNOWN,
    val steps: List<Step> = emptyList(),
    val ptDetails: PTDetails? = null,
    val bsDetails: BikeSharingDetails? = null,
) {
    val lastStep: Step? get() = if (steps.isEmpty()) null else steps[steps.lastIndex]

    /**
     * Counts the first step's via points plus one, so three via entries give 4, and no steps give
     * 0.
     */
    fun numberOfPtStops() = if (steps.isNotEmpty()) steps[0].via.size + 1 else 0

    fun ptEndStopString(): String? {
        return if (mode.isPt()) {
            // A parsed time is written before the stop name with a trailing space. An absent or
            // unparsed date-time leaves only the stop name.
            val time = end.dateTime?.let { DateTimeUtils.parseIso(it) }
            (if (time != null) "${DateTimeUtils.toTime(time.time)} " else "") + end.name
        } else {
            null
        }
    }

    fun ptStartStopString(): String? {
        return if (mode.isPt()) {
            Timber.d("WALKPT %s %s", start.name, start.dateTime)
            val time = start.dateTime?.let { DateTimeUtils.parseIso(it) }
            val s: String
            if (time != null) {
                s = "${DateTimeUtils.toTime(time.time)} "
                Timber.d("WALKPT %s %s %s", start.name, start.dateTime, s)
            } else {
                s = ""
            }
            s + start.name
        } else {
            null
        }
    }
}
