/*
 * Serializes origin-suggestion requests and responses as plain JSON strings, and decodes plan
 * responses from a byte stream before checking their status. Both parsePlans overloads end in the
 * Source version. That version first decodes the whole body into RoutingResponse and only then
 * looks at its status field. An OK status returns the decoded response, and every other status is
 * thrown as a BralafenRoutingException, so callers see either a successful plan or an exception.
 * All methods share the single serde configuration.
 */
package tech.bralafen.navigation.routing.network

import kotlinx.io.Source
import kotlinx.io.asSource
import kotlinx.io.buffered
import okio.BufferedSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.io.decodeFromSource
import tech.bralafen.navigation.routing.BralafenRoutingException
import tech.bralafen.navigation.routing.BralafenRoutingException.ForbiddenRequest
import tech.bralafen.navigation.routing.BralafenRoutingException.InvalidRequest
import tech.bralafen.navigation.routing.BralafenRoutingException.LimitExceeds
import tech.bralafen.navigation.routing.BralafenRoutingException.LocationNotFound
import tech.bralafen.navigation.routing.BralafenRoutingException.LocationTooFarFromOriginalRoute
import tech.bralafen.navigation.routing.BralafenRoutingException.LocationsNotSameZone
import tech.bralafen.navigation.routing.BralafenRoutingException.MaxWaypointsExceeded
import tech.bralafen.navigation.routing.BralafenRoutingException.NotAuthorizedRequest
import tech.bralafen.navigation.routing.BralafenRoutingException.OriginalRouteMissing
import tech.bralafen.navigation.routing.BralafenRoutingException.PlanNotFound
import tech.bralafen.navigation.routing.BralafenRoutingException.ProviderRuntimeError
import tech.bralafen.navigation.routing.BralafenRoutingException.ReroutingNotPossible
import tech.bralafen.navigation.routing.BralafenRoutingException.ServerError
import tech.bralafen.navigation.routing.BralafenRoutingException.ServiceUnavailable
import tech.bralafen.navigation.routing.BralafenRoutingException.UnsupportedSettingsRequest
import tech.bralafen.navigation.routing.BralafenRoutingException.UnsupportedStatus
import tech.bralafen.navigation.routing.network.mapper.bralafenFeatureModule
import tech.bralafen.navigation.routing.network.model.OriginSuggestionRequestWire
import tech.bralafen.navigation.routing.network.model.OriginSuggestionResponseWire
import tech.bralafen.navigation.routing.network.model.ResponseStatusWire
import tech.bralafen.navigation.routing.network.model.RoutingResponse

/**
 * Converts routing wire models to and from JSON and turns non-OK plan statuses into
 * BralafenRoutingException.
 */
internal object PlanSerde {
    /**
     * Unknown JSON keys fail decoding instead of being skipped. Features carry their own "type"
     * and are told apart by content, so no class discriminator is written or checked.
     */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    internal val serde = Json {
        // Registers the BralafenFeature subclasses, so polymorphic feature fields inside the wire
        // models can be encoded and decoded.
        serializersModule = bralafenFeatureModule
        classDiscriminatorMode = kotlinx.serialization.json.ClassDiscriminatorMode.NONE
    }

    /**
     * Uses the default Json encoding, so properties still holding their default values are left
     * out of the output.
     */
    fun encodeOriginSuggestionRequest(request: OriginSuggestionRequestWire): String {
        return serde.encodeToString(request)
    }

    /**
     * Unlike parsePlans, this does no status check: the decoded response is returned whatever it
     * says, and malformed JSON throws a serialization exception.
     */
    fun parseOriginSuggestion(body: String): OriginSuggestionResponseWire {
        return serde.decodeFromString(body)
    }

    /** The HTTP layer hands over OkHttp's body source; it is read as a kotlinx-io stream. */
    fun parsePlans(status: Int, source: BufferedSource): RoutingResponse? =
        parsePlans(status, source.inputStream().asSource().buffered())

    /**
     * The status argument is the HTTP status code, not the JSON status field, and it is used only
     * to build ServiceUnavailable.
     */
    fun parsePlans(status: Int, source: Source): RoutingResponse? {
        // Decoding happens before any status check, so error bodies must also fit RoutingResponse.
        // A body that does not fit fails with a serialization exception rather than a
        // BralafenRoutingException.
        val decoded = serde.decodeFromSource<RoutingResponse>(source)
        if (decoded.status == ResponseStatusWire.OK) return decoded
        // The when must cover each ResponseStatusWire constant, and since every branch throws, no
        // return is needed after it; adding a status means adding a branch here.
        when (decoded.status) {
            // This branch is unreachable after the early return above and is kept so the when
            // stays exhaustive.
            ResponseStatusWire.OK ->
                throw BralafenRoutingException(ProviderRuntimeError("OK should return result", null), null)

            ResponseStatusWire.PLAN_NOT_FOUND -> throw BralafenRoutingException(PlanNotFound, null)
            ResponseStatusWire.MAX_WAYPOINTS_EXCEEDED -> throw BralafenRoutingException(MaxWaypointsExceeded, null)

            ResponseStatusWire.INVALID_REQUEST -> {
                throw BralafenRoutingException(InvalidRequest, null)
            }

            ResponseStatusWire.SERVER_ERROR -> throw BralafenRoutingException(ServerError, null)
            // Only this error keeps the HTTP code: for example, an HTTP 503 whose body says
            // SERVICE_UNAVAILABLE throws ServiceUnavailable(503).
            ResponseStatusWire.SERVICE_UNAVAILABLE ->
                throw BralafenRoutingException(ServiceUnavailable(status), null)

            ResponseStatusWire.REROUTING_NOT_POSSIBLE -> throw BralafenRoutingException(ReroutingNotPossible, null)
            ResponseStatusWire.ORIGINAL_ROUTE_MISSING -> throw BralafenRoutingException(OriginalRouteMissing, null)

            ResponseStatusWire.LOCATION_TOO_FAR_FROM_ORIGINAL_ROUTE ->
                throw BralafenRoutingException(LocationTooFarFromOriginalRoute, null)

            ResponseStatusWire.LOCATION_NOT_FOUND -> throw BralafenRoutingException(LocationNotFound, null)

            ResponseStatusWire.LOCATIONS_NOT_SAME_ZONE ->
                throw BralafenRoutingException(LocationsNotSameZone, null)

            ResponseStatusWire.FORBIDDEN_REQUEST -> throw BralafenRoutingException(ForbiddenRequest, null)
            ResponseStatusWire.NOT_AUTHORIZED_REQUEST ->
                throw BralafenRoutingException(NotAuthorizedRequest, null)

            ResponseStatusWire.LIMIT_EXCEEDS -> throw BralafenRoutingException(LimitExceeds, null)
            ResponseStatusWire.UNSUPPORTED_SETTINGS_REQUEST ->
                throw BralafenRoutingException(UnsupportedSettingsRequest, null)

            // A fresh UnsupportedStatus is built with no arguments on every call.
            ResponseStatusWire.UNSUPPORTED_STATUS -> {
                throw BralafenRoutingException(UnsupportedStatus(), null)
            }
        }
    }

}
