package com.cyrolix.bikeapp.ui.history.details

import com.github.mikephil.charting.formatter.ValueFormatter
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding

/**
 * Axis labels of the ride's elevation chart in the app's distance units (declared nowhere; written from
 * RideDetailsFragment.setupElevationGraph): [axis] 1 labels the distance along the ride (x), any other
 * value the elevation (y); both values are metres.
 */
class DefaultValueFormatter(private val distanceFormatter: DistanceFormatter, private val axis: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        if (axis == 1) distanceFormatter.distance(value.toDouble(), DistanceRounding.SHORT).toSimpleString()
        else distanceFormatter.elevation(value.toDouble()).toSimpleString()
}
