/*
 * Reacts to LiveData updates for NavigationFragment, and observerId chooses what the value means.
 * With id 0 it takes a Resource of map layers and passes its data list to the map layer view
 * model. It then rebuilds the layer id arrays of two finders from the view model's
 * layerDataSources: "pois" layers go to poiFinder and "warnings" layers go to ttfFinder. With any
 * other id it takes InstructionData and refreshes the progress adapter's remaining distance and
 * time, the distance label, the manoeuvre icon and which instruction views are visible. Both
 * branches read the fragment's fields directly, so those fields must be set up before the observer
 * can fire.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.isNotNullOrBlank
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.routing.plan.Manoeuvre
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.HtmlCompat
import com.cyrolix.bikeapp.core.utils.ValueAndUnit
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.location.model.InstructionData
import com.cyrolix.bikeapp.ui.map.MapLayerDataSource
import com.cyrolix.bikeapp.ui.map.feature.TtfFinder
import com.cyrolix.bikeapp.ui.ride.progress.TrackingNavigationAdapter
import com.cyrolix.bikeapp.ui.utils.DirectionInstructionUtils
import com.cyrolix.bikeapp.ui.utils.DistanceFormatter
import java.util.Locale
import timber.log.Timber

/**
 * Observer for [NavigationFragment]: id 0 observes the map layers resource,
 * any other id observes the current navigation instruction.
 */
class NavigationLayersInstructionObserver(
    val fragment: NavigationFragment,
    val observerId: Int,
) : Observer<Any?> {

    /**
     * The value is untyped, and each branch casts it to the type it expects. A value of the wrong
     * type, or null in branch 0, throws at the cast.
     */
    override fun onChanged(value: Any?) {
        val navigationFragment = fragment
        when (observerId) {
            0 -> {
                val resource = value as Resource<*>
                Timber.d("tttt observing mapLayers")
                // Null data leaves the view model and both finders exactly as they were.
                val list = resource.data as List<*>?
                if (list != null) {
                    // the list is passed on unchanged; its element type is the view model's
                    @Suppress("UNCHECKED_CAST")
                    navigationFragment.mapLayerViewModel.observeMapLayers(
                        list as List<Nothing>,
                        navigationFragment.mapViewLifecycleOwner,
                        navigationFragment.showMapLayerObserver,
                    )
                    // The finder layer ids are read from layerDataSources after observeMapLayers
                    // has been called. They keep the iteration order of its values. For example,
                    // sources grouped pois, warnings, pois give poiFinder two ids and ttfFinder
                    // one.
                    val ttfFinder: TtfFinder = navigationFragment.poiFinder
                    val arrayList = ArrayList<MapLayerDataSource>()
                    for (source in navigationFragment.mapLayerViewModel.layerDataSources.values) {
                        if (source.layer.groupId == "pois") {
                            arrayList.add(source)
                        }
                    }
                    val arrayList2 = ArrayList<String>(arrayList.size)
                    for (mapLayerDataSource in arrayList) {
                        arrayList2.add(mapLayerDataSource.layer.id)
                    }
                    // The whole array is replaced, and it is empty when no source belongs to the
                    // "pois" group.
                    ttfFinder.layers = arrayList2.toTypedArray()
                    val ttfFinder2: TtfFinder = navigationFragment.ttfFinder
                    val arrayList3 = ArrayList<MapLayerDataSource>()
                    for (source in navigationFragment.mapLayerViewModel.layerDataSources.values) {
                        if (source.layer.groupId == "warnings") {
                            arrayList3.add(source)
                        }
                    }
                    val arrayList4 = ArrayList<String>(arrayList3.size)
                    for (mapLayerDataSource2 in arrayList3) {
                        arrayList4.add(mapLayerDataSource2.layer.id)
                    }
                    ttfFinder2.layers = arrayList4.toTypedArray()
                }
            }
            else -> {
                // A null instruction, a fragment with no context or a null binding makes this
                // branch do nothing, so the views keep their previous content.
                val instructionData = value as InstructionData?
                if (instructionData != null && navigationFragment.context != null && navigationFragment._binding != null) {
                    // The distance is truncated to Int before formatting, so 149.9 is formatted as
                    // 149.
                    val distanceAndUnitRounded: ValueAndUnit = navigationFragment.distanceFormatter.distanceAndUnitRounded(instructionData.distance.toInt())
                    val trackingNavigationAdapter: TrackingNavigationAdapter = navigationFragment.progressAdapter
                    val str = distanceAndUnitRounded.value
                    val str2 = distanceAndUnitRounded.unit
                    trackingNavigationAdapter.remainingDistanceValue = str
                    trackingNavigationAdapter.remainingDistanceUnit = str2
                    // Only one adapter position is refreshed: position 0 while navigating,
                    // otherwise position 1.
                    trackingNavigationAdapter.notifyItemChanged(if (trackingNavigationAdapter.navigating) 0 else 1)
                    // The duration is formatted separately into its own value and unit, which feed
                    // the time fields, and the same position rule applies.
                    val durationStringWithUnitUpToMinutes: ValueAndUnit = DirectionInstructionUtils.getDurationStringWithUnitUpToMinutes(instructionData.duration)
                    val trackingNavigationAdapter2: TrackingNavigationAdapter = navigationFragment.progressAdapter
                    val str3 = durationStringWithUnitUpToMinutes.value
                    val str4 = durationStringWithUnitUpToMinutes.unit
                    trackingNavigationAdapter2.remainingTimeValue = str3
                    trackingNavigationAdapter2.remainingTimeUnit = str4
                    trackingNavigationAdapter2.notifyItemChanged(if (trackingNavigationAdapter2.navigating) 0 else 1)
                    val textView = navigationFragment._binding!!.beginnerLabel as TextView
                    val distanceFormatter: DistanceFormatter = navigationFragment.distanceFormatter
                    val i4 = instructionData.distanceToLandmark.toInt()
                    // This locale is used only for String.format. If it is null, no localization
                    // is applied to the pattern.
                    val locale: Locale? = LocaleListCompat.getAdjustedDefault().get(0)
                    // The enum ordinal selects the unit: 0 uses the metric helper with "m", and 1
                    // uses the imperial helper with "ft". Any other ordinal throws. The number is
                    // wrapped in <b> so that it renders bold.
                    val distanceText = when (distanceFormatter.preferences.distanceUnit.ordinal) {
                        0 -> String.format(locale, "<b>%s</b> %s", DirectionInstructionUtils.getInstructionDistanceMetric(i4), "m")
                        1 -> String.format(locale, "<b>%s</b> %s", DirectionInstructionUtils.getInstructionDistanceImperial(i4), "ft")
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Parsing the string as HTML turns the <b> tag into bold styling rather than
                    // showing it as literal text.
                    textView.text = HtmlCompat.fromHtml(distanceText)
                    // Manoeuvres not listed here, RETURN_TO_PLAN among them, get the empty
                    // drawable.
                    val iconRes = when (instructionData.manoeuvre) {
                        Manoeuvre.CONTINUE -> R.drawable.instruction_straight
                        Manoeuvre.LEFT -> R.drawable.instruction_turn_left
                        Manoeuvre.RIGHT -> R.drawable.instruction_turn_right
                        Manoeuvre.SLIGHTLY_LEFT -> R.drawable.instruction_go_left
                        Manoeuvre.SLIGHTLY_RIGHT -> R.drawable.instruction_go_right
                        Manoeuvre.U_TURN -> R.drawable.instruction_u_turn
                        Manoeuvre.DESTINATION -> R.drawable.ic_location_destination_72dp
                        Manoeuvre.ORIGIN -> R.drawable.ic_location_origin_72dp
                        Manoeuvre.WAYPOINT -> R.drawable.ic_location_general_72dp
                        Manoeuvre.BOARD_PT, Manoeuvre.LEAVE_PT -> R.drawable.bike_pt_72
                        Manoeuvre.MOUNT_BIKE -> R.drawable.biker_72
                        Manoeuvre.DISMOUNT_BIKE -> R.drawable.dismount_72
                        Manoeuvre.TAKE_SHARED_BIKE -> R.drawable.take_bike_72
                        Manoeuvre.RETURN_SHARED_BIKE -> R.drawable.return_bike_72
                        else -> R.drawable.empty
                    }
                    (navigationFragment._binding!!.intermediateLabel as ImageView).setImageResource(iconRes)
                    // When returning to the plan, only advancedLabel with the return text stays
                    // visible, and the icon, distance and street views are all gone.
                    if (instructionData.manoeuvre == Manoeuvre.RETURN_TO_PLAN) {
                        (navigationFragment._binding!!.advancedLabel as TextView).setText(R.string.return_to_route)
                        (navigationFragment._binding!!.advancedLabel as TextView).visibility = View.VISIBLE
                        (navigationFragment._binding!!.intermediateLabel as ImageView).setGone()
                        (navigationFragment._binding!!.beginnerLabel as TextView).setGone()
                        (navigationFragment._binding!!.description as TextView).setGone()
                    } else {
                        (navigationFragment._binding!!.advancedLabel as TextView).text = null
                        (navigationFragment._binding!!.advancedLabel as TextView).setGone()
                        (navigationFragment._binding!!.intermediateLabel as ImageView).visibility = View.VISIBLE
                        // The street name is shown only when it is non-blank and
                        // distanceToLandmark is at most 80. A value of 50 with a street shows it,
                        // while 81 hides it.
                        if (instructionData.streetAfterManoeuvre.isNotNullOrBlank() && instructionData.distanceToLandmark <= 80.0) {
                            (navigationFragment._binding!!.description as TextView).visibility = View.VISIBLE
                            (navigationFragment._binding!!.description as TextView).text = instructionData.streetAfterManoeuvre
                        } else {
                            (navigationFragment._binding!!.description as TextView).setGone()
                        }
                        // A negative distance makes the label INVISIBLE rather than gone, so it
                        // still takes up its layout space.
                        if (instructionData.distanceToLandmark < 0.0) {
                            (navigationFragment._binding!!.beginnerLabel as TextView).visibility = View.INVISIBLE
                        } else {
                            (navigationFragment._binding!!.beginnerLabel as TextView).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
