/*
 * Turns each upstream value into one downstream value, with the branch chosen once by the classId
 * given at construction. Branch 0 builds a map of formatted ride stats from a CombinedStats
 * snapshot, places the stats selected by the user's layout configuration into the matching
 * AmbientRideLayout, and emits it as AmbientRideData, or null when there is no configuration.
 * Every other classId reads a Triple of survey request flag, rerouting token and a pair of
 * numbers, then fetches a ride-pause survey through the model's surveyApi and clears the model's
 * requestSurvey flag. Both branches read shared state from the NavigationViewModel: formatters,
 * clock, string resources, surveyApi and requestSurvey.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.core.utils.network.getOrNull
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.survey.RidePauseSurveyContext
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.getRidePauseSurvey
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayout
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * Wraps a downstream collector. classId is fixed for the object's lifetime, so an instance only
 * ever runs one of the two branches of emit.
 */
class NavigationViewModelCollector(
    private val collector: FlowCollector<Any?>,
    private val model: NavigationViewModel,
    private val classId: Byte,
) : FlowCollector<Any?> {

    /**
     * Always forwards exactly one value to the wrapped collector per call, either the built result
     * or null.
     */
    override suspend fun emit(value: Any?) {

        when (this.classId.toInt()) {
            0 -> {
                val durationFormatter = this.model.durationFormatter
                val distanceFormatter = this.model.distanceFormatter
                // The cast is unchecked against classId. A null value or any other type here makes
                // the cast throw instead of emitting.
                val stats = value as CombinedStats

                // Declared var because a RETURN_TO_PLAN manoeuvre clears it further down, which
                // suppresses every destination stat.
                var instruction = stats.instruction
                val configuration = stats.configuration
                val history = stats.history
                val speed = stats.speed
                val currentMinuteTimestamp = stats.currentMinuteTimestamp
                val progress = history?.progress

                // A null configuration skips all formatting and emits null downstream.
                val ambientRideData =
                    if (configuration == null) {
                        null
                    } else {
                        // Only some stats get an entry, and only when their source data exists.
                        // getStatValue turns a missing key into EMPTY_STAT, so an omitted stat and
                        // an explicit EMPTY_STAT look the same in the layout.
                        val statValues =
                            buildMap {
                                put(
                                    StatType.CURRENT_SPEED,
                                    if (speed != null) {
                                        // The speed is narrowed to Float before formatting.
                                        distanceFormatter.speed(speed.toFloat())
                                    } else {
                                        AmbientRideLayout.EMPTY_STAT
                                    },
                                )

                                // The same rounding is used later for the distance to the
                                // destination, so both distance stats use one unit policy.
                                val distanceRounding = DistanceRounding.BEST_UNIT

                                val distance =
                                    if (progress != null) {
                                        val recordedDistance =
                                            distanceFormatter.distance(
                                                progress.distance,
                                                distanceRounding,
                                            )
                                        // Only the unit is changed. The recorded prefix string
                                        // goes before the formatter's unit with a space, and the
                                        // numeric value is left as is.
                                        recordedDistance.copy(
                                            unit = "${model.getString(R.string.stat_prefix_recorded)} ${recordedDistance.unit}"
                                        )
                                    } else {
                                        AmbientRideLayout.EMPTY_STAT
                                    }
                                put(StatType.RECORDED_DISTANCE, distance)

                                // COMPOUND is shared by the recorded duration and the
                                // time-to-destination stat.
                                val durationFormat = DurationFormat.COMPOUND

                                val duration =
                                    if (progress != null) {
                                        val recordedDuration =
                                            durationFormatter.formatDurationSingleValue(
                                                progress.duration,
                                                durationFormat,
                                            )
                                        recordedDuration.copy(
                                            unit = "${model.getString(R.string.stat_prefix_recorded)} ${recordedDuration.unit}"
                                        )
                                    } else {
                                        AmbientRideLayout.EMPTY_STAT
                                    }
                                put(StatType.RECORDED_DURATION, duration)

                                // Without progress there is no AVERAGE_SPEED entry at all. It is
                                // derived from the recorded distance and duration, not from the
                                // current speed.
                                if (progress != null) {
                                    val averageSpeed =
                                        distanceFormatter.speed(
                                            averageSpeed(progress.distance, progress.duration)
                                        )

                                    put(
                                        StatType.AVERAGE_SPEED,
                                        averageSpeed.copy(
                                            unit =
                                                "${model.getString(R.string.stat_prefix_average)} ${averageSpeed.unit}"
                                        ),
                                    )
                                }

                                // The clock value has an empty unit, so only the time string is
                                // shown.
                                if (currentMinuteTimestamp != null) {
                                    val currentLocalTime =
                                        ValueAndUnit(toTimeString(currentMinuteTimestamp), "")
                                    put(StatType.CURRENT_LOCAL_TIME, currentLocalTime)
                                }

                                if (instruction != null) {
                                    // RETURN_TO_PLAN counts as having no instruction. All four
                                    // destination stats (time, distance, ETA, climb) are then left
                                    // out and show as EMPTY_STAT in any slot.
                                    if (instruction.manoeuvre == Manoeuvre.RETURN_TO_PLAN) {
                                        instruction = null
                                    }

                                    if (instruction != null) {
                                        val timeToDestination =
                                            durationFormatter.formatDurationSingleValue(
                                                instruction.duration,
                                                durationFormat,
                                            )
                                        put(
                                            StatType.TIME_TO_DESTINATION,
                                            timeToDestination.copy(
                                                unit = "${model.getString(R.string.stat_prefix_remaining)} ${timeToDestination.unit}"
                                            ),
                                        )

                                        val distanceToDestination =
                                            distanceFormatter.distance(
                                                instruction.distance,
                                                distanceRounding,
                                            )
                                        put(
                                            StatType.DISTANCE_TO_DESTINATION,
                                            distanceToDestination.copy(
                                                unit = "${model.getString(R.string.stat_prefix_remaining)} ${distanceToDestination.unit}"
                                            ),
                                        )

                                        // The ETA is the model clock's current instant plus
                                        // instruction.duration in seconds. For example, a duration
                                        // of 900 gives now plus 15 minutes, shown as a clock time
                                        // with the short ETA label as its unit.
                                        val estimatedTimeOfArrival =
                                            ValueAndUnit(
                                                toTimeString(
                                                    model.clock
                                                        .now()
                                                        .plus(instruction.duration, DateTimeUnit.SECOND)
                                                ),
                                                model.getString(
                                                    R.string.estimated_time_of_arrival_label_short,
                                                ),
                                            )
                                        put(StatType.ETA, estimatedTimeOfArrival)

                                        // NaN fails the comparison and infinities exceed
                                        // MAX_VALUE, so both become null. A null climb value also
                                        // stays null.
                                        val remainingClimb =
                                            instruction.remainingClimbToDestination?.takeIf {
                                                abs(it) <= Double.MAX_VALUE
                                            }
                                        // Without a finite climb value only the unit is shown
                                        val destinationElevation =
                                            if (remainingClimb == null) {
                                                // The formatter is called with 0.0 only to get its
                                                // elevation unit, and the value is then blanked.
                                                distanceFormatter.elevation(0.0).copy(value = "")
                                            } else {
                                                distanceFormatter.elevation(remainingClimb)
                                            }
                                        // The unit is the remaining prefix, a space, the elevation
                                        // unit, then the elevation-gain suffix joined with no
                                        // space between them.
                                        put(
                                            StatType.CLIMB_TO_DESTINATION,
                                            destinationElevation.copy(
                                                unit =
                                                    "${model.getString(R.string.stat_prefix_remaining)} ${destinationElevation.unit}${model.getString(R.string.stat_suffix_elevation_gain)}"
                                            ),
                                        )
                                    }
                                }
                            }

                        // Maps on the enum's ordinal, so reordering the layoutType constants
                        // changes which layout is built. Layouts 0 to 5 read 0, 1, 2, 2, 3 and 4
                        // slots from selectedStats, and any later ordinal throws.
                        val layout =
                            when (configuration.layoutType.ordinal) {
                                0 -> AmbientRideLayout.NoStats
                                1 ->
                                    AmbientRideLayout.SingleLarge(
                                        getStatValue(configuration, statValues, 0)
                                    )
                                2 ->
                                    AmbientRideLayout.TwoHorizontal(
                                        getStatValue(configuration, statValues, 0),
                                        getStatValue(configuration, statValues, 1),
                                    )
                                3 ->
                                    AmbientRideLayout.TwoVertical(
                                        getStatValue(configuration, statValues, 0),
                                        getStatValue(configuration, statValues, 1),
                                    )
                                4 ->
                                    AmbientRideLayout.OnePlusTwo(
                                        getStatValue(configuration, statValues, 0),
                                        getStatValue(configuration, statValues, 1),
                                        getStatValue(configuration, statValues, 2),
                                    )
                                5 ->
                                    AmbientRideLayout.TwoByTwo(
                                        getStatValue(configuration, statValues, 0),
                                        getStatValue(configuration, statValues, 1),
                                        getStatValue(configuration, statValues, 2),
                                        getStatValue(configuration, statValues, 3),
                                    )
                                else -> throw NoWhenBranchMatchedException()
                            }

                        // The map flag is passed through unchanged from the configuration.
                        AmbientRideData(layout, configuration.isMapEnabled)
                    }

                val collector = this.collector
                // Emits null whenever the configuration was null, so the collector sees the
                // ambient data disappear.
                collector.emit(ambientRideData)
            }
            else -> {
                // Reached for every classId other than 0. The value must be a Triple, and its
                // third element must be a non-null Pair, or a cast throws.
                val triple = value as Triple<*, *, *>

                // Only an explicit true triggers a fetch. Both null and false emit null.
                val isSurveyRequested = triple.first as Boolean?

                val surveyTriggerPoint = triple.second as BralafenReroutingToken?

                val surveyUUIDs = triple.third as Pair<*, *>

                // The fetch suspends inside emit, so the next upstream value waits until this
                // survey request finishes.
                val result =
                    if (isSurveyRequested != true) {
                        null
                    } else {
                        val surveyApi = this.model.surveyApi
                        // The first number is converted through Double and then truncated to Int,
                        // so 2.9 becomes 2. The second goes straight to Int.
                        val lastPauseReason = (surveyUUIDs.first as Number).toDouble().toInt()

                        val cyclistLevel = (surveyUUIDs.second as Number).toInt()

                        // With no token, both requestId and planId go into the context as null.
                        val requestId =
                            if (surveyTriggerPoint == null) null
                            else surveyTriggerPoint.responseId

                        val planId =
                            if (surveyTriggerPoint == null) null
                            else surveyTriggerPoint.planId

                        val context =
                            RidePauseSurveyContext(
                                lastPauseReason,
                                cyclistLevel,
                                requestId,
                                planId,
                            )

                        // getOrNull unwraps the API result, and whatever it yields, including
                        // null, is what gets emitted.
                        val ridePauseSurvey = surveyApi.getRidePauseSurvey(context).getOrNull()

                        // Cleared only after the fetch has returned. The flag therefore stays true
                        // while the request runs, and it is reset whether or not a survey came
                        // back.
                        this.model.requestSurvey.value = false
                        ridePauseSurvey
                    }

                val collector = this.collector
                // Emits null when no survey was requested, so downstream sees the survey cleared.
                collector.emit(result)
            }
        }
    }

    // Picks the value of the stat configured for the given layout slot
    private fun getStatValue(
        configuration: AmbientRideLayoutConfiguration,
        statValues: Map<StatType, ValueAndUnit>,
        index: Int,
    ): ValueAndUnit =
        configuration.selectedStats.getOrNull(index)?.let { statValues[it] } ?: AmbientRideLayout.EMPTY_STAT
}
