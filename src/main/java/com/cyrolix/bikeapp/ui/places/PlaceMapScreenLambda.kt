/*
 * Captures every argument of PlaceMapFragmentKt.PlaceMapScreen together with its two change-flag
 * words. Invoking it with a composer calls PlaceMapScreen again with the same captured values.
 * Only p1 is read, as the composer; p2 is ignored, and the result is always Unit.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.map.MapStyleUri

import kotlin.Pair

import kotlinx.collections.immutable.ImmutableList

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * The fields are stored as given and passed positionally in declaration order, so reordering
 * either list would send values to the wrong parameters.
 */
class PlaceMapScreenLambda(
    val mapStyle: MapStyleUri,
    val hourInDay: HourInDay,
    val pair: Pair<*, *>,
    val locationType: PlanInputLocationType,
    val stops: ImmutableList<*>,
    val markerEvent: MarkerEvent,
    val onAction6: Function0<*>?,
    val onAction7: Function0<*>?,
    val onAction8: Function0<*>?,
    val onAction9: Function0<*>?,
    val onItemSelected: Function1<*, *>?,
    val items: ImmutableList<*>,
    val location: LatLonLocation,
    val onAction13: Function0<*>?,
    val flag: Boolean,
    val flag1: Boolean,
    val onAction16: Function0<*>?,
    val onAction17: Function0<*>?,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        // Sets the low bit of changed before updateChangedFlags, while changed1 goes through
        // without it. For example, changed 0 becomes 1 before the update.
        val updatedChanged = Updater.updateChangedFlags(changed or 1)
        val updatedChanged1 = Updater.updateChangedFlags(changed1)

        PlaceMapFragmentKt.PlaceMapScreen(
            mapStyle,
            hourInDay,
            pair,
            locationType,
            stops,
            markerEvent,
            onAction6,
            onAction7,
            onAction8,
            onAction9,
            onItemSelected,
            items,
            location,
            onAction13,
            flag,
            flag1,
            onAction16,
            onAction17,
            modifier,
            composer,
            updatedChanged,
            updatedChanged1
        )
        return Unit
    }
}
