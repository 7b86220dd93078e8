/*
 * Handles the result of a rendered-feature query on the ride map and turns a tap on a coloured
 * ride line into a dialog showing that segment's value. run(expected) splits the query result
 * between two new instances: id 2 gets the feature list and id 3 gets the error string, and each
 * then enters run(value). For a non-empty list, the fragment's current onLineClickListener decides
 * through its own fragment and classId fields which GeoJSON property is read and which fragment
 * formats and shows it. When the list is empty, no listener is set, or the query fails, the ride
 * details view model's maximization mode is toggled instead.
 */
package com.cyrolix.bikeapp.ui.history

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.track.Surface
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import timber.log.Timber

/**
 * Callback of the ride map feature query. Id 2 receives the queried features, id 3 the query error.
 * The remaining ids select which line property is shown when a line is clicked:
 * 0 speed, 4 stress, 5 surface, 6 slope, any other air pollution.
 */
class RideDetailFragmentExternalSyntheticLambda3(
    @JvmField val fragment: RideDetailFragment,
    @JvmField val classId: Byte,
) : QueryRenderedFeaturesCallback, Expected.Action<Any> {

    /**
     * Only id 2 is treated as a feature list; every other id takes the error branch and expects a
     * String, so the property ids 0, 4, 5 and 6 are read only from the listener's classId below.
     */
    override fun run(value: Any) {
        when (classId.toInt()) {
            2 -> {
                val features = value as List<*>
                // An empty list means the tap hit no rendered line, which falls through to the
                // maximization toggle after this block.
                if (features.isNotEmpty()) {
                    // Read at tap time, so the listener that the style-load callback last assigned
                    // picks the property; that callback sets it to null for the plain track view,
                    // which also leads to the toggle.
                    val onLineClickListener = fragment.onLineClickListener
                    if (onLineClickListener != null) {
                        // Unwraps each queried result to its GeoJSON Feature in query order, so
                        // each firstOrNull below takes the earliest feature carrying the wanted
                        // property and ignores the rest.
                        val clickedFeatures: List<Feature> =
                            features.map { (it as QueriedRenderedFeature).queriedFeature.feature }
                        // Formatting, strings and dialogs all use the listener's fragment, not
                        // this instance's fragment.
                        val listenerFragment = onLineClickListener.fragment
                        when (onLineClickListener.classId.toInt()) {
                            0 -> {
                                val feature = clickedFeatures.firstOrNull { it.hasProperty("speed") }
                                if (feature != null) {
                                    // The speed is converted to Float and passed to
                                    // distanceFormatter.speed; its value and unit fill
                                    // value_and_unit, which becomes the value argument of
                                    // coloring_segment_value next to speed_label.
                                    val speedValue = feature.getNumberProperty("speed").toFloat()
                                    val speed = listenerFragment.distanceFormatter.speed(speedValue)
                                    MaterialAlertDialogBuilder(listenerFragment.requireContext(), 0)
                                        .setMessage(
                                            listenerFragment.getString(
                                                R.string.coloring_segment_value,
                                                listenerFragment.getString(R.string.speed_label),
                                                listenerFragment.getString(R.string.value_and_unit, speed.value, speed.unit),
                                            )
                                        )
                                        .show()
                                }
                            }
                            4 -> {
                                val feature = clickedFeatures.firstOrNull { it.hasProperty("stress") }
                                if (feature != null) {
                                    // toInt truncates, so 3.7 gives 3 and the L3 label; a value
                                    // outside 1 to 5, such as 0 or 6, gives null and no dialog.
                                    val stressLabel = when (feature.getNumberProperty("stress").toInt()) {
                                        1 -> RoutePlanUtils.getLabel(StressValues.L1, listenerFragment.requireContext())
                                        2 -> RoutePlanUtils.getLabel(StressValues.L2, listenerFragment.requireContext())
                                        3 -> RoutePlanUtils.getLabel(StressValues.L3, listenerFragment.requireContext())
                                        4 -> RoutePlanUtils.getLabel(StressValues.L4, listenerFragment.requireContext())
                                        5 -> RoutePlanUtils.getLabel(StressValues.L5, listenerFragment.requireContext())
                                        else -> null
                                    }
                                    if (stressLabel != null) {
                                        MaterialAlertDialogBuilder(listenerFragment.requireContext(), 0)
                                            .setMessage(
                                                listenerFragment.getString(
                                                    R.string.coloring_segment_value,
                                                    listenerFragment.getString(R.string.traffic_label),
                                                    stressLabel,
                                                )
                                            )
                                            .show()
                                    }
                                }
                            }
                            5 -> {
                                val feature = clickedFeatures.firstOrNull { it.hasProperty("surfaceSmoothness") }
                                if (feature != null) {
                                    // valueOf needs the exact, case-sensitive name of a Surface
                                    // constant; an unknown name throws IllegalArgumentException,
                                    // which is caught and turned into null, so a missing or
                                    // unmatched property shows nothing.
                                    val surfaceName = feature.getStringProperty("surfaceSmoothness")
                                    val surface = if (surfaceName != null) {
                                        try {
                                            Surface.valueOf(surfaceName)
                                        } catch (e: IllegalArgumentException) {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    if (surface != null) {
                                        // The Surface is converted with toSdkModel before
                                        // RoutePlanUtils.getLabel produces the text for the
                                        // dialog.
                                        MaterialAlertDialogBuilder(listenerFragment.requireContext(), 0)
                                            .setMessage(
                                                listenerFragment.getString(
                                                    R.string.coloring_segment_value,
                                                    listenerFragment.getString(R.string.surface_label),
                                                    RoutePlanUtils.getLabel(surface.toSdkModel(), listenerFragment.requireContext()),
                                                )
                                            )
                                            .show()
                                    }
                                }
                            }
                            6 -> {
                                val feature = clickedFeatures.firstOrNull { it.hasProperty("slope") }
                                if (feature != null) {
                                    val slope = feature.getNumberProperty("slope").toFloat()
                                    // The slope is printed with one decimal and percent_unit
                                    // appended, so 4.27 becomes 4.3 followed by that unit;
                                    // String.format without a locale uses the default locale, so
                                    // the decimal separator can be a comma.
                                    MaterialAlertDialogBuilder(listenerFragment.requireContext(), 0)
                                        .setMessage(
                                            listenerFragment.getString(
                                                R.string.coloring_segment_value,
                                                listenerFragment.getString(R.string.slope_label),
                                                String.format("%.1f%s", slope, listenerFragment.getString(R.string.percent_unit)),
                                            )
                                        )
                                        .show()
                                }
                            }
                            else -> {
                                val feature = clickedFeatures.firstOrNull { it.hasProperty("airPollutionNo2") }
                                if (feature != null) {
                                    // The Number is printed with toString, so a Double 12.0 shows
                                    // as 12.0, and it is then joined with pollution_unit through
                                    // value_and_unit.
                                    val pollution = feature.getNumberProperty("airPollutionNo2")
                                    MaterialAlertDialogBuilder(listenerFragment.requireContext(), 0)
                                        .setMessage(
                                            listenerFragment.getString(
                                                R.string.coloring_segment_value,
                                                listenerFragment.getString(R.string.pollution_label),
                                                listenerFragment.getString(
                                                    R.string.value_and_unit,
                                                    pollution.toString(),
                                                    listenerFragment.getString(R.string.pollution_unit),
                                                ),
                                            )
                                        )
                                        .show()
                                }
                            }
                        }
                        // This return skips the toggle whenever features and a listener exist,
                        // even when no feature had the wanted property or no label was found; such
                        // a tap does nothing.
                        return
                    }
                }
                // Reached when the tap hit nothing or no listener is set; null is passed straight
                // to toggleMaximizationMode.
                fragment.rideDetailsViewModel.toggleMaximizationMode(null)
            }
            else -> {
                // The error message is logged at debug level, and maximization is then toggled
                // just as for an empty result.
                Timber.Forest.d("query error: %s", value as String)
                fragment.rideDetailsViewModel.toggleMaximizationMode(null)
            }
        }
    }

    /**
     * onValue passes the feature list to a new instance with id 2, and onError passes the error
     * message to one with id 3. The unchecked casts only change the generic type of
     * Expected.Action<Any>, and this instance's own classId is not used here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run(expected: Expected<String, List<QueriedRenderedFeature>>) {
        expected.onValue(
            RideDetailFragmentExternalSyntheticLambda3(fragment, 2) as Expected.Action<List<QueriedRenderedFeature>>
        )
        expected.onError(RideDetailFragmentExternalSyntheticLambda3(fragment, 3) as Expected.Action<String>)
    }
}
