/*
 * Turns a GPX route or track into a route-planning request and returns the id of the planned
 * route. Points are mapped to serializable locations and grouped into segments, and empty segments
 * are dropped. The segments then fill a PlanSpecification builder, which the PlanPersonalizer
 * adjusts before PlanRepository.requestPlansByPlaces is called. Failures come back as
 * RoutePlanningError.ErrorCode values inside a Result, not as exceptions.
 */
package com.cyrolix.bikeapp.ui.ingress

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.cyrolix.bikeapp.core.data.model.toSimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.gpx.GpxPlannerInput
import com.cyrolix.bikeapp.location.singleBralafenResponseIdOrNull
import com.cyrolix.bikeapp.location.toRouteTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer
import timber.log.Timber

class RoutePlanGpxImportUseCase(
    private val planRepository: PlanRepository,
    private val planPersonalizer: PlanPersonalizer,
) {

    suspend operator fun invoke(gpxInput: GpxPlannerInput): Result<String, RoutePlanningError.ErrorCode> {
        // A GPX route becomes a single segment, a GPX track keeps its own segments
        val segments = with(gpxInput) {
            // Input with neither a route nor a track is rejected as INVALID_REQUEST before any
            // request is made.
            if (route != null) listOf(route.points.map { it.toSimpleSerializableLocation() })
            else if (track != null) track.segments.map { segment -> segment.map { pt -> pt.toSimpleSerializableLocation() } }
            else return Err(
                RoutePlanningError.ErrorCode.INVALID_REQUEST
            )
        }.filter {
            // Empty segments are dropped: a track of 3, 0 and 5 points leaves two segments, and if
            // nothing remains the call fails with INVALID_REQUEST.
            it.isNotEmpty()
        }.takeIf {
            it.isNotEmpty() && it.all { it.isNotEmpty() }
        } ?: return Err(
            RoutePlanningError.ErrorCode.INVALID_REQUEST
        )

        val spec = PlanSpecification.Builder().apply {
            segments.forEachIndexed { index, segment ->
                if (index == 0) {
                    origin = segment.first().toRouteTarget()
                }
                // Each segment becomes a SegmentTarget at its own index, so the waypoint order
                // follows the segment order.
                waypoints.add(
                    index, SegmentTarget(
                    segment, null
                )
                )
                // The destination is the last point of the last kept segment, so in the 3/5
                // example the origin comes from the first segment and the destination from the
                // second.
                if (index == segments.size-1) destination = segment.last().toRouteTarget()
            }
            sourceId = "GpxImport"
        }.build().let {
            planPersonalizer.personalize(it)
        }

        return when (val routePlanningResult = planRepository.requestPlansByPlaces(spec)) {
            is RoutePlanningError -> {
                Timber.v("RoutePlanningError %s",routePlanningResult.errorCode.toString())
                Err(routePlanningResult.errorCode)
            }
            is RoutePlanningSuccess -> {
                // A success whose plans yield no id is still reported as a failure, with
                // PROVIDER_RUNTIME_ERROR.
                val routeId = routePlanningResult.plans.singleBralafenResponseIdOrNull()
                Timber.v("RoutePlanningSuccess id %s",routePlanningResult)
                when(routeId){
                    null -> Err(
                        RoutePlanningError.ErrorCode.PROVIDER_RUNTIME_ERROR
                    )
                    else -> Ok(routeId)
                }
            }
        }
    }

}
