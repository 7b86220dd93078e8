package com.cyrolix.bikeapp.ui.ride.ambient.model

import tech.bralafen.navigation.android.utils.ValueAndUnit

/**
 * The stats the ambient ride screen shows, arranged by layout (one case per AmbientRideLayoutType,
 * in the same order). Each case holds as many values as it has cells.
 */
sealed class AmbientRideLayout {
    data object NoStats : AmbientRideLayout()

    data class SingleLarge(val stat: ValueAndUnit) : AmbientRideLayout()

    data class TwoHorizontal(val stat1: ValueAndUnit, val stat2: ValueAndUnit) : AmbientRideLayout()

    data class TwoVertical(val stat1: ValueAndUnit, val stat2: ValueAndUnit) : AmbientRideLayout()

    data class OnePlusTwo(
        val primaryStat: ValueAndUnit,
        val secondaryStat1: ValueAndUnit,
        val secondaryStat2: ValueAndUnit,
    ) : AmbientRideLayout()

    data class TwoByTwo(
        val topLeft: ValueAndUnit,
        val topRight: ValueAndUnit,
        val bottomLeft: ValueAndUnit,
        val bottomRight: ValueAndUnit,
    ) : AmbientRideLayout()

    companion object {
        /** Shown in a slot whose stat has no value (yet) or that has no stat chosen. */
        @JvmField
        val EMPTY_STAT = ValueAndUnit("-", "")
    }
}
