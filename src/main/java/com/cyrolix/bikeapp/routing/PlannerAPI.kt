/*
 * Turns the app's route planning inputs into requests for the Bralafen routing provider and wraps
 * each outcome as a RoutePlanningResult. Each public method either builds one request type (new
 * route, edit, evaluate or reverse) or fetches a stored response by id. It then logs the request
 * and calls the matching suspend method on the provider. A caught BralafenRoutingException is
 * logged and converted with toResult(), so callers get an error result instead of that exception.
 * Every assembled request shares the one lazily created rerouting limit and a user hash taken from
 * the Firebase uid, or "anonymous" when that uid is null.
 */
package com.cyrolix.bikeapp.routing

import com.cyrolix.bikeapp.api.backend.routing.settings.ClimbSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.PollutionSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.SurfaceSetting
import com.cyrolix.bikeapp.api.backend.routing.settings.TrafficSetting
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.config.ConfigManager
import com.cyrolix.bikeapp.data.model.ActivityModifiers
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.ModeSelector
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget

import kotlinx.datetime.Clock

import timber.log.Timber

import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import tech.bralafen.navigation.routing.EditRoutingRequest
import tech.bralafen.navigation.routing.EvaluateRoutingRequest
import tech.bralafen.navigation.routing.LineStringGeometry
import tech.bralafen.navigation.routing.OneWaySetting
import tech.bralafen.navigation.routing.PavementSetting
import tech.bralafen.navigation.routing.PointGeometry
import tech.bralafen.navigation.routing.ReroutingLimit
import tech.bralafen.navigation.routing.ReverseRoutingRequest
import tech.bralafen.navigation.routing.RouteGeometry
import tech.bralafen.navigation.routing.RoutingRequest
import tech.bralafen.navigation.routing.StairsSetting
import tech.bralafen.navigation.routing.TransportMode

/**
 * Holds no mutable state of its own. The config manager is read on each points request, so
 * toggling air pollution input affects the next call.
 */
class PlannerAPI(
    private val authProvider: AuthProvider,
    private val bralafenRoutingProvider: BralafenRoutingProvider,
    private val configManager: ConfigManager,
    private val clock: Clock.System,
) {

    /**
     * Created once on first access and passed unchanged into edit, evaluate, reverse and points
     * requests, so all of them share the same limit object.
     */
    private val reroutingLimit by lazy { ReroutingLimit.PerOriginalRouteMeter(2000) }

    /**
     * Asks the provider for an already computed response by its id. No request is assembled and no
     * user hash is sent, and a routing exception becomes the error result from toResult().
     */
    suspend fun downloadResponseById(responseId: String): RoutePlanningResult {
        try {
            val routePlanSet = bralafenRoutingProvider.requestRouteById(responseId)
            return RoutePlanningSuccess(routePlanSet)
        } catch (e: BralafenRoutingException) {
            Timber.d(e)
            return e.toResult()
        }
    }

    // Creates a new plan, new response
    suspend fun requestPlanEdit(
        maybeBralafenPlan: RoutePlan,
        editedPointsList: List<SimpleLocation>,
        currentLocation: TimedLocation?,
        sourceId: String?,
    ): RoutePlanningResult {
        // At the moment only bralafen plan editing is supported
        val responseId = maybeBralafenPlan.getBralafenResponseId()
        // Only plans carrying a Bralafen response id can be edited. Any other plan is answered
        // with ILLEGAL_ARGUMENTS before anything is sent.
        if (responseId == null) {
            val e = IllegalArgumentException("not a bralafen plan")
            Timber.d(e, "for request %s", maybeBralafenPlan)
            return RoutePlanningError(RoutePlanningError.ErrorCode.ILLEGAL_ARGUMENTS)
        }

        // The edited points are sent in the given order as one line string. startLocation is set
        // only when a current location was passed, and the sourceId property falls back to "Edit"
        // when the caller passes null.
        val request = EditRoutingRequest(
            responseId = responseId,
            planId = maybeBralafenPlan.id,
            editedPoints = LineStringGeometry(editedPointsList),
            startLocation = currentLocation?.let { PointGeometry(it.toSimpleLocation()) },
            reroutingLimit = reroutingLimit,
            userHash = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
            additionalProperties = hashMapOf("sourceId" to (sourceId ?: "Edit")),
        )

        Timber.d("Assembled request %s", request)

        try {
            val plan = bralafenRoutingProvider.requestRouteEdit(request)
            return RoutePlanningSuccess(plan)
        } catch (e: BralafenRoutingException) {
            Timber.d(e)
            return e.toResult()
        }
        // Not reached: both branches above return, and routing failures report the mapped
        // error from toResult().
        return RoutePlanningError(RoutePlanningError.ErrorCode.PLAN_NOT_FOUND)
    }

    // Creates a new plan, new response
    suspend fun requestPlanEvaluate(routePlanId: PlanId, modifiers: ActivityModifiers): RoutePlanningResult {
        // The flags map in this direction: allowStairs true gives AVOID_IF_POSSIBLE and false
        // gives STRICTLY_AVOID, and pavement and one-ways work the same way, so every evaluate
        // request carries one of the two values. The adventure profile is null when the modifiers
        // have no type.
        val request = EvaluateRoutingRequest(
            responseId = routePlanId.responseId,
            planId = routePlanId.planId,
            adventureScoreProfile = modifiers.type?.toSdkModel(),
            climbSetting = modifiers.climbSetting.toSdkModel(),
            trafficSetting = modifiers.trafficSetting.toSdkModel(),
            surfaceSetting = modifiers.surfaceSetting.toSdkModel(),
            stairsSetting = if (modifiers.allowStairs) StairsSetting.AVOID_IF_POSSIBLE else StairsSetting.STRICTLY_AVOID,
            pavementSetting = if (modifiers.allowPavement) PavementSetting.AVOID_IF_POSSIBLE else PavementSetting.STRICTLY_AVOID,
            oneWaySetting = if (modifiers.allowOneWays) OneWaySetting.AVOID_IF_POSSIBLE else OneWaySetting.STRICTLY_AVOID,
            bikeSetting = modifiers.modeOfTransport.toBikeSdk(),
            reroutingLimit = reroutingLimit,
            airPollutionSetting = modifiers.airPollutionSetting.toSdkModel(),
            userHash = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
        )

        Timber.d("Assembled request %s", request)

        try {
            val plan = bralafenRoutingProvider.requestRouteEvaluation(request)
            return RoutePlanningSuccess(plan)
        } catch (e: BralafenRoutingException) {
            Timber.d(e)
            return e.toResult()
        }
        // Not reached: both branches above return, and a caught routing exception reports its
        // cause-specific mapped result.
        return RoutePlanningError(RoutePlanningError.ErrorCode.PLAN_NOT_FOUND)
    }

    // Creates a new plan, new response
    suspend fun requestPlanReverse(routePlanId: PlanId): RoutePlanningResult {
        // Only the ids, the shared limit and the user hash are sent; no route preferences are
        // passed for a reverse.
        val request = ReverseRoutingRequest(
            responseId = routePlanId.responseId,
            planId = routePlanId.planId,
            reroutingLimit = reroutingLimit,
            userHash = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
        )

        Timber.d("Assembled request %s", request)

        try {
            val plan = bralafenRoutingProvider.requestRouteReverse(request)
            return RoutePlanningSuccess(plan)
        } catch (e: BralafenRoutingException) {
            Timber.d(e)
            return e.toResult()
        }
        // Same as the other edit paths: not reached, as any routing exception returns the
        // cause-specific error.
        return RoutePlanningError(RoutePlanningError.ErrorCode.PLAN_NOT_FOUND)
    }

    // Creates a new plan, new response
    suspend fun requestPlansByPoints(spec: PlanSpecification): RoutePlanningResult {
        val bikeType = spec.bikeType
        if (bikeType == ModeOfTransport.WALK || bikeType == ModeOfTransport.RUN) {
            TODO("walk routing")
        }

        // The departure time is set only while air pollution input is enabled, and it falls back
        // to the clock's current instant when the spec has none. With the flag off it is always
        // null, even if the spec carries a timestamp.
        val planForTimestamp = if (configManager.isAirPollutionInputEnabled()) {
            spec.planForTimestamp ?: clock.now()
        } else {
            null
        }

        // A missing origin or one without a concrete geometry cannot be planned from
        val origin = spec.origin?.toSdk()
        // A CurrentLocationTarget converts to null, so a spec whose origin is the current location
        // is rejected here just like a missing one.
        if (origin == null) {
            val e = IllegalArgumentException("Null origin")
            Timber.d(e, "for request %s", spec)
            return RoutePlanningError(RoutePlanningError.ErrorCode.ILLEGAL_ARGUMENTS)
        }

        // Preferences the spec leaves unset stay null. The numeric avoid values index the
        // settings' entries in declaration order, so avoidClimbs 1 selects the second
        // ClimbSetting. For the boolean avoids, true means STRICTLY_AVOID and false means
        // AVOID_IF_POSSIBLE. A missing or current-location destination is replaced by the origin,
        // and waypoints that are null or the current location are dropped. A desired length that
        // is 0 after toInt is sent as null.
        val request = RoutingRequest(
            origin = origin,
            destination = spec.destination?.toSdk() ?: origin,
            waypoints = spec.waypoints.mapNotNull { it?.toSdk() },
            departureTime = planForTimestamp,
            climbSetting = spec.avoidClimbs?.let { ClimbSetting.entries[it.toInt()].toSdkModel() },
            trafficSetting = spec.avoidTraffic?.let { TrafficSetting.entries[it.toInt()].toSdkModel() },
            surfaceSetting = spec.avoidSurface?.let { SurfaceSetting.entries[it.toInt()].toSdkModel() },
            stairsSetting = spec.avoidStairs?.let { if (it) StairsSetting.STRICTLY_AVOID else StairsSetting.AVOID_IF_POSSIBLE },
            pavementSetting = spec.avoidPavement?.let { if (it) PavementSetting.STRICTLY_AVOID else PavementSetting.AVOID_IF_POSSIBLE },
            oneWaySetting = spec.avoidOneWays?.let { if (it) OneWaySetting.STRICTLY_AVOID else OneWaySetting.AVOID_IF_POSSIBLE },
            optimizeWaypointOrder = spec.optimizeWaypointOrder == true,
            desiredLengthMeters = spec.desiredLengthMeters?.toInt()?.takeIf { it != 0 },
            bikeSetting = bikeType?.toBikeSdk(),
            adventureScoreProfile = spec.activity?.toSdkModel(),
            reroutingLimit = reroutingLimit,
            isSafe = spec.extraSafe == true,
            providers = spec.bikeSharingProvidersIds,
            transportModes = (
                when (spec.modeSelector) {
                    // The selector gives at most one mode and combineWithPT adds PUBLIC_TRANSPORT,
                    // so SHARED_BIKE with PT yields {SHARED_BIKE, PUBLIC_TRANSPORT}. A null
                    // selector without PT leaves an empty set, which is sent as null.
                    ModeSelector.BIKE -> setOf(TransportMode.BIKE)
                    ModeSelector.SHARED_BIKE -> setOf(TransportMode.SHARED_BIKE)
                    null -> emptySet()
                } + if (spec.combineWithPT) setOf(TransportMode.PUBLIC_TRANSPORT) else emptySet()
            ).ifEmpty { null },
            airPollutionSetting = if (configManager.isAirPollutionInputEnabled()) {
                // Pollution avoidance is dropped whenever the config flag is off, the same rule
                // used for the departure time above.
                spec.avoidPollution?.let { PollutionSetting.entries[it.toInt()].toSdkModel() }
            } else {
                null
            },
            userHash = (authProvider as FirebaseAuthProvider).uid ?: "anonymous",
            additionalProperties = spec.sourceId?.let { mapOf("sourceId" to it) },
        )

        Timber.d("Assembled request %s", request)

        try {
            val plansResponse = bralafenRoutingProvider.requestRoute(request)
            return RoutePlanningSuccess(plansResponse)
        } catch (e: BralafenRoutingException) {
            // Provider runtime and bad request causes are logged at warn level and other causes
            // only at debug. In both cases the returned result comes from toResult().
            if (e.errorCause is BralafenRoutingException.ProviderRuntimeError || e.errorCause is BralafenRoutingException.BadRequestErrorCause) {
                Timber.w(e)
            } else {
                Timber.d(e)
            }

            return e.toResult()
        }
    }

    companion object {
        /**
         * Converts a target to a request geometry, copying lat and lon into SimpleLocation. Points
         * and POIs become single points, and a segment keeps its locations in order as a line
         * string. The current location yields null, which callers treat as no usable geometry.
         */
        fun RouteTarget.toSdk(): RouteGeometry? {
            return when (this) {
                is CurrentLocationTarget -> null
                is PointTarget -> PointGeometry(SimpleLocation(lat, lon))
                is PoiTarget -> PointGeometry(SimpleLocation(lat, lon))
                is SegmentTarget -> LineStringGeometry(locations.map { SimpleLocation(it.lat, it.lon) })
            }
        }
    }
}
