/*
 * Handles the result of a Mapbox rendered-feature query on the ride detail map, either by showing
 * a dialog with the value of the tapped track segment or by toggling the fragment's maximization
 * mode. The class plays two roles, chosen by its `type` field. As the query callback,
 * `run(Expected)` creates two fresh instances, type 2 for the feature list and type 3 for the
 * error message, and hands them to `onValue` and `onError`. The type-2 instance reads the
 * fragment's `onLineClickListener` and uses that listener's `type` to decide which feature
 * property to look up and how to format it. An empty result, a missing listener or a query error
 * all end in `toggleMaximizationMode(null)` on the fragment's view model.
 */
package com.cyrolix.bikeapp.ui.history

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.track.Surface
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import timber.log.Timber

/**
 * `type` only matters for the `Expected.Action` role: 2 means the payload is a
 * `List<QueriedRenderedFeature>`, and any other value means it is an error `String`. `fragment` is
 * shared by every instance created from this one.
 */
internal class RideDetailFragmentCallback(
    private val fragment: RideDetailFragment,
    private val type: Int
) : QueryRenderedFeaturesCallback, Expected.Action<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun run(expected: Expected<String, List<QueriedRenderedFeature>>) {
        // The casts to `Expected.Action` of a specific element type are unchecked because generics
        // are erased at runtime. `Expected` holds either a value or an error, so only one of the
        // two new instances receives a payload.
        expected.onValue(
            RideDetailFragmentCallback(fragment, 2) as Expected.Action<List<QueriedRenderedFeature>>
        )
        expected.onError(RideDetailFragmentCallback(fragment, 3) as Expected.Action<String>)
    }

    // Type 2 handles the queried features, any other type handles a query error.
    // The line click listener's type selects which segment property is shown.
    @Suppress("UNCHECKED_CAST")
    override fun run(obj: Any?) {
        when (type) {
            2 -> {
                val result = obj as List<QueriedRenderedFeature>
                if (result.isEmpty()) {
                    // When the query found no features, the call is read as a tap on empty map, so
                    // the map's maximization mode is toggled instead of showing a dialog.
                    fragment.rideDetailsViewModel.toggleMaximizationMode(null)
                } else {
                    val listener = fragment.onLineClickListener
                    if (listener != null) {
                        // Several layers may return features for the same point, so each branch
                        // below takes the first feature that carries its property. The order of
                        // the query result therefore decides which value is shown.
                        val features = result.map { it.queriedFeature.feature }
                        when (listener.type) {
                            0 -> {
                                // Inside each branch this local shadows the class property, so
                                // dialogs, strings and formatters come from `listener.fragment`,
                                // not from the callback's own `fragment`.
                                val fragment = listener.fragment
                                val speedFeature =
                                    features.firstOrNull { it.hasProperty("speed") }
                                if (speedFeature != null) {
                                    val speedMetersPerSeconds =
                                        speedFeature.getNumberProperty("speed").toFloat()
                                    val speedFormatted = fragment.distanceFormatter.speed(
                                        speedMetersPerSeconds
                                    )
                                    // Every branch builds its message the same way, by passing a
                                    // localized label and a formatted value into
                                    // `coloring_segment_value`.
                                    MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(
                                        fragment.getString(
                                            R.string.coloring_segment_value,
                                            fragment.getString(R.string.speed_label),
                                            fragment.getString(
                                                R.string.value_and_unit,
                                                speedFormatted.value,
                                                speedFormatted.unit
                                            )
                                        )
                                    ).show()
                                }
                            }
                            4 -> {
                                val fragment = listener.fragment
                                val groupFeature =
                                    features.firstOrNull { it.hasProperty("stress") }
                                if (groupFeature != null) {
                                    // `toInt()` truncates, so 2.7 becomes 2 and maps to `L2`. Any
                                    // level outside 1..5 falls to `else`, so no dialog is shown.
                                    val level =
                                        groupFeature.getNumberProperty("stress").toInt()
                                    val label = when (level) {
                                        1 -> RoutePlanUtils.getLabel(
                                            StressValues.L1,
                                            fragment.requireContext()
                                        )
                                        2 -> RoutePlanUtils.getLabel(
                                            StressValues.L2,
                                            fragment.requireContext()
                                        )
                                        3 -> RoutePlanUtils.getLabel(
                                            StressValues.L3,
                                            fragment.requireContext()
                                        )
                                        4 -> RoutePlanUtils.getLabel(
                                            StressValues.L4,
                                            fragment.requireContext()
                                        )
                                        5 -> RoutePlanUtils.getLabel(
                                            StressValues.L5,
                                            fragment.requireContext()
                                        )
                                        else -> null
                                    }
                                    // A null label, caused by an out-of-range stress level,
                                    // quietly skips the dialog.
                                    if (label != null) {
                                        MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(
                                            fragment.getString(
                                                R.string.coloring_segment_value,
                                                fragment.getString(R.string.traffic_label),
                                                label
                                            )
                                        ).show()
                                    }
                                }
                            }
                            5 -> {
                                val fragment = listener.fragment
                                val surfaceFeature =
                                    features.firstOrNull { it.hasProperty("surfaceSmoothness") }
                                if (surfaceFeature != null) {
                                    val surfaceName =
                                        surfaceFeature.getStringProperty("surfaceSmoothness")
                                    // The property holds a `Surface` constant name. `valueOf` is
                                    // case-sensitive and throws `IllegalArgumentException` for an
                                    // unknown name, so both that case and a missing string become
                                    // null and no dialog appears.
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
                                        // The app's `Surface` value is converted with
                                        // `toSdkModel()` before it is passed to
                                        // `RoutePlanUtils.getLabel`.
                                        val label =
                                            RoutePlanUtils.getLabel(
                                                surface.toSdkModel(),
                                                fragment.requireContext()
                                            )
                                        MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(
                                            fragment.getString(
                                                R.string.coloring_segment_value,
                                                fragment.getString(R.string.surface_label),
                                                label
                                            )
                                        ).show()
                                    }
                                }
                            }
                            6 -> {
                                val fragment = listener.fragment
                                val slopeFeature =
                                    features.firstOrNull { it.hasProperty("slope") }
                                if (slopeFeature != null) {
                                    val slope = slopeFeature.getNumberProperty("slope").toFloat()
                                    // `%.1f` rounds to one decimal and the percent unit is
                                    // appended with no space between them, so a slope of 3.46
                                    // shows as "3.5" followed by the unit. `String.format` without
                                    // a locale uses the device default, so the decimal separator
                                    // may be a comma.
                                    val messageValue = String.format(
                                        "%.1f%s",
                                        slope,
                                        fragment.getString(R.string.percent_unit)
                                    )
                                    MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(
                                        fragment.getString(
                                            R.string.coloring_segment_value,
                                            fragment.getString(R.string.slope_label),
                                            messageValue
                                        )
                                    ).show()
                                }
                            }
                            else -> {
                                // Every listener type other than 0, 4, 5 and 6 reaches this branch
                                // and looks for the NO2 pollution property.
                                val fragment = listener.fragment
                                val groupFeature =
                                    features.firstOrNull { it.hasProperty("airPollutionNo2") }
                                if (groupFeature != null) {
                                    val pollution =
                                        groupFeature.getNumberProperty("airPollutionNo2")
                                    val unit = R.string.pollution_unit
                                    // The value is formatted with `Number.toString()` and is not
                                    // rounded, so a double of 12.0 appears as "12.0" while a long
                                    // stays without decimals.
                                    val messageValue = fragment.getString(
                                        R.string.value_and_unit,
                                        pollution.toString(),
                                        fragment.getString(unit)
                                    )
                                    MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(
                                        fragment.getString(
                                            R.string.coloring_segment_value,
                                            fragment.getString(R.string.pollution_label),
                                            messageValue
                                        )
                                    ).show()
                                }
                            }
                        }
                    } else {
                        // Features were found, but no line click listener is registered, so the
                        // tap is handled the same way as a tap on empty map.
                        fragment.rideDetailsViewModel.toggleMaximizationMode(null)
                    }
                }
            }
            else -> {
                // Non-2 instances are only expected to come from `onError` in `run(Expected)`,
                // which delivers the query's error message as a `String`. The map's maximization
                // mode is then toggled, just as for an empty result.
                Timber.d("query error: %s", obj as String)
                fragment.rideDetailsViewModel.toggleMaximizationMode(null)
            }
        }
    }
}
