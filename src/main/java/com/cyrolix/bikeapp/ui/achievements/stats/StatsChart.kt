package com.cyrolix.bikeapp.ui.achievements.stats

import androidx.annotation.StringRes
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.EdgeInsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the distances of one stats period as bars (one per year, month or day) in [color]; the
 * x axis shows [labelCount] labels (forced to exactly that many when [forceLabels]) and the
 * description names the distance unit ([unit], e.g. "in kilometers").
 */
fun BarChart.setupChartForStats(labelCount: Int, forceLabels: Boolean, entries: List<BarEntry>, color: Int, @StringRes unit: Int) {
    val dataSet = BarDataSet(entries, context.getString(unit)).apply {
        setColor(color)
        setDrawValues(false)
    }
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)
    xAxis.setLabelCount(labelCount, forceLabels)
    axisRight.isEnabled = false
    axisLeft.axisMinimum = 0f
    description?.text = context.getString(unit)
    setTouchEnabled(false)
    data = BarData(listOf(dataSet))
}

/**
 * Moves the heatmap camera so that every ride line of [data] (a GeoJSON FeatureCollection of
 * LineStrings) shows inside [padding]; with no lines the camera stays where it is.
 */
suspend fun StatsFragment.fitCameraToHeatmap(data: String, padding: EdgeInsets) {
    val points = FeatureCollection.fromJson(data).features().orEmpty()
        .mapNotNull { it.geometry() as? LineString }
        .flatMap { it.coordinates() }
    if (points.isEmpty()) return
    withContext(Dispatchers.Main) {
        val map = binding.mapView.mapboxMap
        map.setCamera(map.cameraForCoordinates(points, padding))
    }
}
