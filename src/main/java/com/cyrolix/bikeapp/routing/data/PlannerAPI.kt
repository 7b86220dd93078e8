/*
 * Turns the app's route-planning inputs into routing SDK requests and runs them against the
 * provider, with one suspend method per kind of request: new plans from points, reverse, evaluate
 * with new profile settings, edit, detour, and fetches by id. Each method follows the same two
 * steps: it builds the request inside runCatching, and if that succeeded it logs the request and
 * calls the provider. The provider's plan is wrapped in RoutePlanningSuccess, and a
 * BralafenRoutingException is turned into a result through toResult. The only shared state is the
 * lazily read reroutingLimit, which reverse, edit, detour and point requests attach. The
 * companion's toSdk maps app targets to SDK geometries for point-based plans.
 */
package com.cyrolix.bikeapp.routing.data

import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.OwnOrSharedBike
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError.ErrorCode
import com.cyrolix.bikeapp.routing.domain.RoutePlanningSuccess
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import java.util.Collections
import com.cyrolix.bikeapp.location.planId
import kotlin.time.Clock
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.toSimpleLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.AvoidSegmentDetails
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.BralafenRoutingException.BadRequestErrorCause
import tech.bralafen.navigation.routing.BralafenRoutingException.ProviderRuntimeError
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import tech.bralafen.navigation.routing.DetourRoutingRequest
import tech.bralafen.navigation.routing.EditRoutingRequest
import tech.bralafen.navigation.routing.EvaluateRoutingRequest
import tech.bralafen.navigation.routing.LineStringGeometry
import tech.bralafen.navigation.routing.PointGeometry
import tech.bralafen.navigation.routing.`ReroutingLimit$PerOriginalRouteMeter`
import tech.bralafen.navigation.routing.ReverseRoutingRequest
import tech.bralafen.navigation.routing.RouteGeometry
import tech.bralafen.navigation.routing.RoutingRequest
import tech.bralafen.navigation.routing.TransportMode
import timber.log.Timber

/**
 * Builds routing SDK requests from app data and wraps each call as RoutePlanningSuccess or
 * RoutePlanningError. A request that cannot be built becomes ILLEGAL_ARGUMENTS. A
 * BralafenRoutingException from the provider is mapped through toResult. Any other exception thrown
 * by the provider call is not caught here.
 */
class PlannerAPI(
    val authProvider: AuthProvider,
    val bralafenRoutingProvider: BralafenRoutingProvider,
    val configManager: UnifiedConfigManager,
    clock: Clock,
) {
    /**
     * Lazy, so the rerouting config is read once, on first use. Later config changes do not
     * reach this instance. The config value is per kilometre, the limit per metre.
     */
    val reroutingLimit by lazy {
        // Example: a per-kilometre value of 2.0 becomes 0.002 per metre. The minimum count is read
        // as a Long and narrowed with toInt.
        `ReroutingLimit$PerOriginalRouteMeter`(
            configManager.getLong("rerouting_min_allowed_count").toInt(),
            configManager.getDouble("rerouting_per_kilometer") / 1000.0,
        )
    }

    // A request that cannot be assembled is reported as illegal arguments
    suspend fun requestPlanReverse(id: PlanId) = runCatching {
        // Plan and response ids come straight from the PlanId. The cast and uid lookup also run
        // inside runCatching, so an exception there also gives ILLEGAL_ARGUMENTS, while a null uid
        // is sent as "anonymous".
        ReverseRoutingRequest(
            responseId = id.responseId,
            planId = id.planId,
            reroutingLimit = reroutingLimit,
            userId = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
        )
    }.fold(
        onSuccess = { request ->
            Timber.d("Assembled request %s", request)
            try {
                // Only this provider call is wrapped in try, so failures here are reported through
                // the exception's own cause rather than as illegal arguments.
                RoutePlanningSuccess(bralafenRoutingProvider.requestRouteReverse(request))
            } catch (e: BralafenRoutingException) {
                // Provider runtime and bad-request causes are logged as warnings, and every other
                // cause only at debug level; both paths then return e.toResult(). The same block
                // is repeated in each request method, so a change to the log levels must be made
                // in every copy.
                when (e.errorCause) {
                    is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                    else -> Timber.d(e)
                }
                e.toResult()
            }
        },
        onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
    )

    /**
     * Re-scores an existing plan under new profile settings: every routing factor is copied from
     * newRoutingSettings, its id becomes the profile, and modeOfTransport is mapped with
     * toBikeSdk. Unlike reverse, edit and detour, no rerouting limit is attached.
     */
    suspend fun requestPlanEvaluate(id: PlanId, newRoutingSettings: RoutingProfileSettings) = runCatching {
        EvaluateRoutingRequest(
            responseId = id.responseId,
            planId = id.planId,
            profile = newRoutingSettings.id,
            traffic = newRoutingSettings.traffic,
            surface = newRoutingSettings.surface,
            hilliness = newRoutingSettings.hilliness,
            scenery = newRoutingSettings.scenery,
            track = newRoutingSettings.track,
            stairs = newRoutingSettings.stairs,
            pavements = newRoutingSettings.pavement,
            counterDirection = newRoutingSettings.counterDirection,
            bikeType = newRoutingSettings.modeOfTransport.toBikeSdk(),
            userId = (authProvider as FirebaseAuthProvider).uid ?: "anonymous"
        )
    }.fold(
        onSuccess = { request ->
            Timber.d("Assembled request %s", request)
            try {
                RoutePlanningSuccess(bralafenRoutingProvider.requestRouteEvaluation(request))
            } catch (e: BralafenRoutingException) {
                when (e.errorCause) {
                    is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                    else -> Timber.d(e)
                }
                e.toResult()
            }
        },
        onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
    )

    /**
     * Sends the user's new points for an existing plan as one line string, in list order. The ids
     * are taken from plan.planId rather than passed in.
     */
    suspend fun requestPlanEdit(
        plan: RoutePlan,
        newPoints: List<LatLonLocation>,
        userLocation: LatLonLocation?,
        description: String?
    ) = runCatching {
        val id = plan.planId
        // userLocation is sent as a point only when present. The context always carries a
        // sourceId, which is "Edit" when description is null.
        EditRoutingRequest(
            responseId = id.responseId,
            planId = id.planId,
            editGeometry = LineStringGeometry(newPoints.map { it.toSimpleLocation() }),
            userLocation = userLocation?.let { PointGeometry(it.toSimpleLocation()) },
            reroutingLimit = reroutingLimit,
            userId = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
            context = hashMapOf("sourceId" to (description ?: "Edit")),
        )
    }.fold(
        onSuccess = { request ->
            Timber.d("Assembled request %s", request)
            try {
                RoutePlanningSuccess(bralafenRoutingProvider.requestRouteEdit(request))
            } catch (e: BralafenRoutingException) {
                when (e.errorCause) {
                    is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                    else -> Timber.d(e)
                }
                e.toResult()
            }
        },
        onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
    )

    /**
     * Fetches a stored plan by its response id and plan id. The id is passed through runCatching
     * unchanged, and all the work happens in the provider call.
     */
    suspend fun requestRoutePlanById(id: PlanId) = runCatching {
        id
    }.fold(
        onSuccess = { originalId ->
            Timber.d("Assembled request %s", originalId)
            try {
                val routeId = originalId.responseId
                val planId = originalId.planId
                RoutePlanningSuccess(bralafenRoutingProvider.requestRoutePlanById(routeId, planId))
            } catch (e: BralafenRoutingException) {
                when (e.errorCause) {
                    is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                    else -> Timber.d(e)
                }
                e.toResult()
            }
        },
        onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
    )

    /**
     * Downloads a response by its raw string id, which is handed to requestRouteById unchanged.
     */
    suspend fun downloadResponseById(id: String) = runCatching {
        id
    }.fold(
        onSuccess = { request ->
            Timber.d("Assembled request %s", request)
            try {
                RoutePlanningSuccess(bralafenRoutingProvider.requestRouteById(request))
            } catch (e: BralafenRoutingException) {
                when (e.errorCause) {
                    is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                    else -> Timber.d(e)
                }
                e.toResult()
            }
        },
        onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
    )

    /**
     * Asks for a detour from the user's current timed location. trackedRouteSamples go in as the
     * request history, and details, when not null, are sent as the segment details to avoid.
     */
    suspend fun requestDetour(
        currentPlanId: PlanId,
        userLocation: TimedLocation,
        trackedRouteSamples: ArrayList<TimedLocation>,
        details: AvoidSegmentDetails?,
    ) = runCatching {
        DetourRoutingRequest(
            responseId = currentPlanId.responseId,
            planId = currentPlanId.planId,
            currentUserLocation = userLocation,
            history = trackedRouteSamples,
            reroutingLimit = reroutingLimit,
            avoidSegmentDetails = details,
            userId = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
        )
    }.fold(
        onSuccess = { request ->
            Timber.d("Assembled request %s", request)
            try {
                RoutePlanningSuccess(bralafenRoutingProvider.requestRouteDetour(request))
            } catch (e: BralafenRoutingException) {
                when (e.errorCause) {
                    is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                    else -> Timber.d(e)
                }
                e.toResult()
            }
        },
        onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
    )

    /**
     * Builds a fresh plan from a PlanSpecification, with targets traced through toSdk. A
     * current-location origin maps to null, fails requireNotNull and ends as ILLEGAL_ARGUMENTS. A
     * missing or current-location destination falls back to the origin geometry. Null and
     * current-location waypoints are dropped by mapNotNullTo.
     */
    suspend fun requestPlansByPoints(specification: PlanSpecification) =
        runCatching {
            val userId = (authProvider as FirebaseAuthProvider).uid ?: "anonymous"

            val origin = specification.origin
            // factorSettings may be null, in which case every factor field and bikeType are sent
            // as null.
            val factorSettings = specification.factorSettings

            // optimizeWaypointOrder treats null as false. A desired length that is zero after
            // toInt is sent as null. The context is a one-entry map only when sourceId is set, and
            // null otherwise.
            requireNotNull(origin?.toSdk()) { "Null origin" }.let { originGeometry ->
                RoutingRequest(
                    origin = originGeometry,
                    destination = specification.destination?.toSdk() ?: originGeometry,
                    waypoints = specification.waypoints.mapNotNullTo(ArrayList()) { it?.toSdk() },
                    profile = factorSettings?.id,
                    traffic = factorSettings?.traffic,
                    surface = factorSettings?.surface,
                    hilliness = factorSettings?.hilliness,
                    scenery = factorSettings?.scenery,
                    track = factorSettings?.track,
                    stairs = factorSettings?.stairs,
                    pavements = factorSettings?.pavement,
                    counterDirection = factorSettings?.counterDirection,
                    optimizeWaypointOrder = specification.optimizeWaypointOrder == true,
                    desiredLengthMeters = specification.desiredLengthMeters?.toInt()?.takeUnless { it == 0 },
                    bikeType = factorSettings?.modeOfTransport?.toBikeSdk(),
                    bikeSharingProvidersIds = specification.bikeSharingProvidersIds,
                    allowedTransportModes = LinkedHashSet<TransportMode>().apply {
                        // Builds the allowed modes in insertion order. Example: SHARED_BIKE with
                        // combineWithPT gives SHARED_BIKE then PUBLIC_TRANSPORT, sent as their
                        // names. A null bike choice without public transport leaves the set empty,
                        // and takeIf turns it into null so no modes are sent.
                        when (specification.ownOrSharedBike) {
                            OwnOrSharedBike.BIKE -> add(TransportMode.BIKE)
                            OwnOrSharedBike.SHARED_BIKE -> add(TransportMode.SHARED_BIKE)
                            null -> {}
                        }
                        if (specification.combineWithPT) add(TransportMode.PUBLIC_TRANSPORT)
                    }.takeIf { it.isNotEmpty() }?.mapTo(LinkedHashSet()) { it.name },
                    reroutingLimit = reroutingLimit,
                    userId = userId,
                    context = specification.sourceId?.let { Collections.singletonMap("sourceId", it) }
                )
            }
        }.onFailure {
            // Only assembly failures reach this log, with the specification attached. The result
            // then continues into fold unchanged.
            Timber.d(it, "for request %s", specification)
        }.fold(
            onSuccess = { request ->
                Timber.d("Assembled request %s", request)
                try {
                    RoutePlanningSuccess(bralafenRoutingProvider.requestRoute(request))
                } catch (e: BralafenRoutingException) {
                    when (e.errorCause) {
                        is ProviderRuntimeError, is BadRequestErrorCause -> Timber.w(e)
                        else -> Timber.d(e)
                    }
                    e.toResult()
                }
            },
            onFailure = { RoutePlanningError(ErrorCode.ILLEGAL_ARGUMENTS) },
        )

    companion object {
        // JvmStatic exposes toSdk as a static method for Java callers; from Kotlin it is an
        // extension reachable through the companion.
        @JvmStatic
        fun RouteTarget.toSdk(): RouteGeometry? {
            // Points and POIs both become single point geometries from their lat and lon, and a
            // segment becomes a line string of its locations in order. A current-location target
            // yields null here, so callers must handle a null geometry.
            return when (this) {
                is PointTarget -> PointGeometry(SimpleLocation(lat, lon))
                is CurrentLocationTarget -> null
                is PoiTarget -> PointGeometry(SimpleLocation(lat, lon))
                is SegmentTarget -> LineStringGeometry(locations.map { SimpleLocation(it.lat, it.lon) })
            }
        }
    }
}
