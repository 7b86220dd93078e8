/*
 * Converts each upstream value into exactly one downstream value, picking one of two conversions
 * by the classId fixed at construction. With classId 0 a CombinedStats snapshot becomes a map of
 * formatted ride stats, which then fills the slots of the layout chosen by the configuration; a
 * null configuration yields null. Any other classId expects a Triple and, when its first element
 * is true, fetches the ride pause survey through model.surveyApi and clears model.requestSurvey;
 * otherwise it yields null. The model's formatters, clock and string lookup are read on every
 * value.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import coil3.decode.averageSpeed
import coil3.decode.get
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.survey.RidePauseSurveyContext
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.core.utils.toTimeString
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.getRidePauseSurvey
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayout
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.Manoeuvre
import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * Maps upstream values for [NavigationViewModel]: with [classId] 0, [CombinedStats] to
 * [AmbientRideData]; otherwise a survey trigger to the ride pause [Survey].
 */
class NavigationViewModelSpecialInlinedMapClosure14x2(
    private val collector: FlowCollector<Any?>,
    private val model: NavigationViewModel,
    private val classId: Int,
) : FlowCollector<Any?> {
    /**
     * The casts in both branches are checked at run time, so a value of the wrong shape, or null
     * in branch 0, throws ClassCastException instead of being emitted.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
            val combinedStats = value as CombinedStats

            val distanceFormatter = model.distanceFormatter
            val durationFormatter = model.durationFormatter

            val instruction = combinedStats.instruction
            val configuration = combinedStats.configuration
            val history = combinedStats.history
            val latestSpeed = combinedStats.speed
            val currentMinuteTimestamp = combinedStats.currentMinuteTimestamp

            // When history is null, session is null and every recorded stat below falls back to
            // EMPTY_STAT or is left out.
            val session = history?.progress

            // Without a configuration there is no layout to fill, but null is still emitted, so
            // downstream sees one value per upstream value.
            val data = if (configuration != null) {
                val stats =
                    mutableMapOf<StatType, ValueAndUnit>().apply {
                        // Calculate current speed
                        this[StatType.CURRENT_SPEED] = latestSpeed?.let { speed ->
                            distanceFormatter.speed(speed.toFloat())
                        } ?: AmbientRideLayout.EMPTY_STAT // Calculate recorded stats
                        // Only the unit is prefixed: if the prefix string is "Recorded" and the
                        // formatter returns unit "km", the unit becomes "Recorded km" and the
                        // value is unchanged.
                        this[StatType.RECORDED_DISTANCE] = session?.let { session ->
                            distanceFormatter.distance(
                                session.distance, DistanceRounding.BEST_UNIT
                            ).let {
                                it.copy(
                                    unit = model.getString(R.string.stat_prefix_recorded)
                                            + " "
                                            + it.unit
                                )
                            }
                        } ?: AmbientRideLayout.EMPTY_STAT

                        this[StatType.RECORDED_DURATION] = session?.let { session ->
                            durationFormatter.formatDurationSingleValue(
                                session.duration,
                                DurationFormat.COMPOUND
                            ).let {
                                it.copy(
                                    unit = model.getString(R.string.stat_prefix_recorded)
                                            + " "
                                            + it.unit
                                )
                            }
                        } ?: AmbientRideLayout.EMPTY_STAT

                        // Unlike the two recorded stats above, AVERAGE_SPEED gets no entry at all
                        // when there is no session, rather than EMPTY_STAT.
                        session?.let {
                            val avgSpeed = averageSpeed(it.distance, it.duration)
                            this[StatType.AVERAGE_SPEED] = distanceFormatter.speed(avgSpeed)
                                .let { s ->
                                    s.copy(
                                        unit = model.getString(
                                            R.string.stat_prefix_average
                                        ) + " " + s.unit
                                    )
                                }
                        }

                        // Calculate current/last-updated local time string
                        currentMinuteTimestamp?.let {
                            // Likewise there is no entry without a timestamp; the unit is left
                            // empty because the time string carries the whole value.
                            this[StatType.CURRENT_LOCAL_TIME] =
                                ValueAndUnit(currentMinuteTimestamp.toTimeString(), "")
                        }

                        // Calculate distance and duration to destination, and clarify as
                        // "remaining"
                        val i = if (instruction?.manoeuvre == Manoeuvre.RETURN_TO_PLAN) {
                            // While the manoeuvre is RETURN_TO_PLAN the instruction is ignored, so
                            // none of the destination stats below are put in the map.
                            null
                        } else instruction

                        i?.let {
                            // Time remaining
                            val duration = i.duration
                            // The same duration is later added in seconds for the ETA, so it is
                            // handled as a count of seconds.
                            durationFormatter.formatDurationSingleValue(
                                duration,
                                DurationFormat.COMPOUND
                            ).let {
                                this[StatType.TIME_TO_DESTINATION] = it.copy(
                                    unit = model.getString(
                                        R.string.stat_prefix_remaining
                                    ) + " " + it.unit
                                )

                                // Distance remaining
                                distanceFormatter.distance(
                                    i.distance,
                                    DistanceRounding.BEST_UNIT
                                ).let {
                                    this[StatType.DISTANCE_TO_DESTINATION] =
                                        it.copy(
                                            unit = model.getString(
                                                R.string.stat_prefix_remaining
                                            ) + " " + it.unit
                                        )
                                }

                                // Get ETA
                                val expectedArrivalTime = model.clock.now()
                                    .plus(duration, DateTimeUnit.SECOND)

                                // Computed from the clock at emit time rather than from
                                // currentMinuteTimestamp: with now at 14:05:00 and a duration of
                                // 1500, the ETA instant is 14:30:00.
                                this[StatType.ETA] = ValueAndUnit(
                                    expectedArrivalTime.toTimeString(),
                                    model.getString(
                                        R.string.estimated_time_of_arrival_label_short
                                    )
                                )

                                // NaN and infinite climbs are treated the same as a missing one.
                                i.remainingClimbToDestination?.takeIf { it.isFinite() }
                                    .let {
                                        val climb = if (it == null)
                                            // A missing climb still gets an entry: 0.0 is
                                            // formatted only to get the unit, then the value is
                                            // cleared, so the unit shows with no number.
                                            distanceFormatter.elevation(0.0).copy(value = null)
                                        else
                                            distanceFormatter.elevation(it)
                                        // The suffix is appended straight after the unit with no
                                        // space between them, while the prefix gets one space.
                                        this[StatType.CLIMB_TO_DESTINATION] = climb.copy(
                                            unit = model.getString(
                                                R.string.stat_prefix_remaining
                                            ) + " " + climb.unit +
                                                    model.getString(
                                                        R.string.stat_suffix_elevation_gain
                                                    )
                                        )
                                    }
                            }
                        }
                    }.toMap()
                // Layout type by ordinal
                val layout =
                    when (configuration.layoutType.ordinal) {
                        // The layout is picked by ordinal, so reordering the layout type's
                        // constants changes which layout is built; the layouts take 1, 2, 2, 3 and
                        // 4 slots, filled in index order.
                        0 -> AmbientRideLayout.NoStats
                        1 -> AmbientRideLayout.SingleLarge(
                            getStatValue(configuration, stats, 0)
                        )

                        2 -> AmbientRideLayout.TwoHorizontal(
                            getStatValue(configuration, stats, 0),
                            getStatValue(configuration, stats, 1)
                        )

                        3 -> AmbientRideLayout.TwoVertical(
                            getStatValue(configuration, stats, 0),
                            getStatValue(configuration, stats, 1)
                        )

                        4 -> AmbientRideLayout.OnePlusTwo(
                            getStatValue(configuration, stats, 0),
                            getStatValue(configuration, stats, 1),
                            getStatValue(configuration, stats, 2),
                        )

                        5 -> AmbientRideLayout.TwoByTwo(
                            getStatValue(configuration, stats, 0),
                            getStatValue(configuration, stats, 1),
                            getStatValue(configuration, stats, 2),
                            getStatValue(configuration, stats, 3)
                        )

                        else -> throw NoWhenBranchMatchedException()
                    }
                // The map flag is passed through from the configuration unchanged.
                AmbientRideData(layout, configuration.isMapEnabled)
            } else null

            collector.emit(data)
            }

            else -> {
                // The cast checks only that the value is a Triple; its element types are not
                // checked until they are used.
                @Suppress("UNCHECKED_CAST")
                val (first, second, third) =
                    value as Triple<Boolean?, BralafenReroutingToken?, Pair<Double, Int>>
                // Fetch the ride pause survey only when requested
                val survey: Survey? = if (first == true) {
                    // The Double is truncated toward zero, so 12.9 becomes 12; the token fields
                    // are null when no rerouting token is present.
                    val context = RidePauseSurveyContext(
                        third.first.toInt(),
                        third.second,
                        second?.responseId,
                        second?.planId,
                    )
                    // A suspending call; if it or get throws, the reset below is skipped and
                    // requestSurvey keeps its value.
                    val result = model.surveyApi.getRidePauseSurvey(context)
                    get(result).also {
                        // The flag is cleared only after a survey result has been obtained, and
                        // only on the branch where first was true.
                        model.requestSurvey.value = false
                    }
                } else null
                // Emits null both when first is false and when it is null.
                collector.emit(survey)
            }
        }
    }
}
