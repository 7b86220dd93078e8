package com.cyrolix.bikeapp.ui.ride.choice.gpx

import android.content.Context
import android.content.Intent
import com.cyrolix.bikeapp.dbtasks.GPXExporter
import com.cyrolix.bikeapp.location.PlanId
import com.github.michaelbull.result.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * Loads the plan, writes its track as a GPX file through GPXExporter (a cache file the app's file
 * provider serves) and hands it to the app the user picks. False when the plan can't be loaded.
 */
suspend fun GpxDownloadViewModel.downloadGpx(context: Context, planId: PlanId): Boolean {
    val plan = planRepository.requestRoutePlanById(planId).get() ?: return false
    val uri = withContext(Dispatchers.IO) { GPXExporter(context).exportUri(arrayListOf(plan.gpxTrack())) }
    @Suppress("UNCHECKED_CAST")
    (uris as MutableMap<PlanId, Any>)[planId] = uri
    val send = Intent(Intent.ACTION_SEND)
        .setType("application/gpx+xml")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, plan.displayName))
    return true
}

/**
 * The plan's points in order (each step's start, via points and end), timed as if ridden from now
 * at the plan's average pace; a point shared by two steps is written once.
 */
private fun RoutePlan.gpxTrack(): List<TimedLocation> {
    val points = legs.flatMap { leg -> leg.steps.flatMap { step -> listOf(step.start) + step.via + step.end } }
        .fold(mutableListOf<tech.bralafen.navigation.base.LatLonLocation>()) { list, point ->
            if (list.lastOrNull()?.let { it.lat == point.lat && it.lon == point.lon } != true) list.add(point)
            list
        }
    val start = System.currentTimeMillis()
    val step = if (points.size > 1) duration * 1000L / (points.size - 1) else 0L
    return points.mapIndexed { index, point ->
        TimedLocation(point.lat, point.lon, start + index * step, null, null, null, null, null, null, null, 2)
    }
}
