/*
 * Captures every argument of one of two screen composables and replays the call whenever it is
 * invoked with a composer. classId 0 calls PlaceMapFragmentKt.PlaceMapScreen, and any other value
 * calls PlaceChooserResultKt.PlaceChooserScreen. Each constructor fixes classId and fills a shared
 * set of loosely typed fields, several of which hold different types in each shape. invoke casts
 * those fields back by position, so constructor assignments and invoke casts must change together.
 * The flag words given at construction are reused on every invoke.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import java.io.Serializable
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * The composer is taken from the first invoke argument; the screen arguments all come from the
 * fields captured at construction.
 */
class PlaceMapLambda2 : Function2<Any?, Any?, Unit> {
    /**
     * 0 marks the map-screen constructor and 1 the chooser constructor; invoke treats every value
     * other than 0 as the chooser.
     */
    val classId: Int

    /**
     * Holds a MapStyleUri when classId is 0 and the chooser's third list when it is 1.
     */
    val mapStyleOrList: Any

    /**
     * Holds a HourInDay when classId is 0 and the chooser's fourth list when it is 1.
     */
    val hourOrList: Any

    /**
     * Holds a Pair when classId is 0 and the chooser's String text when it is 1.
     */
    val pairOrText: Serializable

    val locationType: PlanInputLocationType

    val firstList: ImmutableList<*>

    /**
     * Holds a MarkerEvent when classId is 0 and a WaypointLocation when it is 1.
     */
    val markerOrWaypoint: Any

    val firstAction: () -> Unit

    val secondAction: () -> Unit

    val thirdAction: () -> Unit

    val fourthAction: () -> Unit

    val firstCallback: (Any?) -> Unit

    val secondList: ImmutableList<*>

    /**
     * Holds a LatLonLocation when classId is 0 and the chooser's third callback when it is 1.
     */
    val locationOrCallback: Any

    val fifthAction: () -> Unit

    val flag: Boolean

    val sixthAction: () -> Unit

    /**
     * Holds the map screen's last action when classId is 0 and the chooser's second callback when
     * it is 1.
     */
    val lastFunction: Function<*>

    val modifier: Modifier

    /**
     * Flag words passed through updateChangedFlags on each invoke; changed gets bit 1 set first,
     * changed1 does not.
     */
    val changed: Int

    val changed1: Int

    constructor(
        mapStyleUri: MapStyleUri,
        hourInDay: HourInDay,
        pair: Pair<*, *>,
        locationType: PlanInputLocationType,
        firstList: ImmutableList<*>,
        markerEvent: MarkerEvent,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        firstCallback: (Any?) -> Unit,
        secondList: ImmutableList<*>,
        location: LatLonLocation,
        fifthAction: () -> Unit,
        flag: Boolean,
        sixthAction: () -> Unit,
        lastAction: () -> Unit,
        modifier: Modifier,
        changed: Int,
        changed1: Int,
    ) {
        // Map-screen shape: each assignment must match the cast at the same position in invoke's
        // classId 0 branch, or invoke throws ClassCastException.
        this.classId = 0
        this.mapStyleOrList = mapStyleUri
        this.hourOrList = hourInDay
        this.pairOrText = pair
        this.locationType = locationType
        this.firstList = firstList
        this.markerOrWaypoint = markerEvent
        this.firstAction = firstAction
        this.secondAction = secondAction
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.firstCallback = firstCallback
        this.secondList = secondList
        this.locationOrCallback = location
        this.fifthAction = fifthAction
        this.flag = flag
        this.sixthAction = sixthAction
        this.lastFunction = lastAction
        this.modifier = modifier
        this.changed = changed
        this.changed1 = changed1
    }

    constructor(
        flag: Boolean,
        locationType: PlanInputLocationType,
        firstList: ImmutableList<*>,
        secondList: ImmutableList<*>,
        thirdList: ImmutableList<*>,
        fourthList: ImmutableList<*>,
        text: String,
        waypoint: WaypointLocation,
        firstAction: () -> Unit,
        firstCallback: (Any?) -> Unit,
        secondCallback: (Any?) -> Unit,
        thirdCallback: (Any?) -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        fifthAction: () -> Unit,
        sixthAction: () -> Unit,
        modifier: Modifier,
        changed: Int,
        changed1: Int,
    ) {
        // Chooser shape: secondCallback goes into lastFunction and thirdCallback into
        // locationOrCallback, and invoke reads them back in that same order.
        this.classId = 1
        this.flag = flag
        this.locationType = locationType
        this.firstList = firstList
        this.secondList = secondList
        this.mapStyleOrList = thirdList
        this.hourOrList = fourthList
        this.pairOrText = text
        this.markerOrWaypoint = waypoint
        this.firstAction = firstAction
        this.firstCallback = firstCallback
        this.lastFunction = secondCallback
        this.locationOrCallback = thirdCallback
        this.secondAction = secondAction
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.fifthAction = fifthAction
        this.sixthAction = sixthAction
        this.modifier = modifier
        this.changed = changed
        this.changed1 = changed1
    }

    @Suppress("UNCHECKED_CAST")
    override final fun invoke(composer: Any?, changedFlags: Any?) {
        when (classId) {
            0 -> {
                val composerInstance = composer as Composer
                // Forces bit 1 on in changed before updating it; changed1 only goes through
                // updateChangedFlags.
                val updatedChanged = Updater.updateChangedFlags(changed or 1)
                val updatedChanged1 = Updater.updateChangedFlags(changed1)
                // Passes the fields back in the map screen's parameter order and casts the shared
                // fields to their map-screen types.
                PlaceMapFragmentKt.PlaceMapScreen(
                    mapStyleOrList as MapStyleUri,
                    hourOrList as HourInDay,
                    pairOrText as Pair<*, *>,
                    locationType,
                    firstList,
                    markerOrWaypoint as MarkerEvent,
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    firstCallback,
                    secondList,
                    locationOrCallback as LatLonLocation,
                    fifthAction,
                    flag,
                    sixthAction,
                    lastFunction as () -> Unit,
                    modifier,
                    composerInstance,
                    updatedChanged,
                    updatedChanged1
                )
            }
            else -> {
                // Any classId other than 0 lands here and expects the chooser's field types, so a
                // map-shape instance would fail the String and list casts.
                val composerInstance = composer as Composer
                val updatedChanged = Updater.updateChangedFlags(changed or 1)
                val updatedChanged1 = Updater.updateChangedFlags(changed1)
                // Passes the fields back in the chooser's parameter order, with the second and
                // third callbacks read from lastFunction and locationOrCallback.
                PlaceChooserResultKt.PlaceChooserScreen(
                    flag,
                    locationType,
                    firstList,
                    secondList,
                    mapStyleOrList as ImmutableList<*>,
                    hourOrList as ImmutableList<*>,
                    pairOrText as String,
                    markerOrWaypoint as WaypointLocation,
                    firstAction,
                    firstCallback,
                    lastFunction as (Any?) -> Unit,
                    locationOrCallback as (Any?) -> Unit,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    fifthAction,
                    sixthAction,
                    modifier,
                    composerInstance,
                    updatedChanged,
                    updatedChanged1
                )
            }
        }
    }
}
