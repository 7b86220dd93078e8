package com.cyrolix.bikeapp.baiker.data

import co.touchlab.kermit.Logger
import com.cyrolix.bikeapp.baiker.BaikerBoundingBox
import com.cyrolix.bikeapp.baiker.BaikerChatErrorCode
import com.cyrolix.bikeapp.baiker.BaikerChatResponse
import com.cyrolix.bikeapp.baiker.BaikerChatResponseStatus
import com.cyrolix.bikeapp.baiker.BaikerChatResponseType
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.baiker.BaikerRouteContext
import com.cyrolix.bikeapp.baiker.BaikerRoutePreview
import com.cyrolix.bikeapp.baiker.BaikerRouteStatistics
import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction
import com.cyrolix.bikeapp.baiker.BaikerTravelMode
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import tech.bralafen.geo.geojson.GeometrySerializer

/**
 * Fields with defaults may be missing from the JSON. suggestedActions is kept as an untyped
 * JsonElement, so an unexpected shape there cannot make decoding of the reply fail.
 */
@Serializable
internal data class ChatResponseDto(
    val id: String,
    val sessionId: String,
    val language: String,
    val status: ChatResponseStatusDto,
    val errorCode: ChatErrorCodeDto? = null,
    val responseType: ChatResponseTypeDto,
    val textAnswer: String,
    val promptSuggestions: List<String> = emptyList(),
    val routes: List<ChatRouteDto> = emptyList(),
    val suggestedActions: JsonElement? = null,
) {
    // Validates cross-field invariants, then maps to the domain model.
    fun toDomain(json: Json, logger: Logger): BaikerChatResponse {
        // A single empty list, returned whenever suggested actions do not apply to this reply.
        val noSuggestions = emptyList<BaikerSuggestedAction>()
        // Both sides must match. Status OK with an errorCode gives false != true, so it throws.
        // Status ERROR without one gives true != false, so it also throws. Only OK with no code,
        // or ERROR with a code, pass.
        if ((status == ChatResponseStatusDto.ERROR) != (errorCode != null)) {
            // Reuses the exception type of a malformed payload, so an inconsistent reply fails in
            // the same way as bad JSON.
            throw SerializationException("errorCode must be present exactly when status is ERROR")
        }
        return BaikerChatResponse(
            id = id,
            sessionId = sessionId,
            language = language,
            status = when (status) {
                // These when expressions have no else branch. Adding a value to a DTO enum stops
                // compilation until a domain mapping is written for it.
                ChatResponseStatusDto.OK -> BaikerChatResponseStatus.OK
                ChatResponseStatusDto.ERROR -> BaikerChatResponseStatus.ERROR
            },
            errorCode = errorCode?.let {
                // Runs only when errorCode is non-null. The check above guarantees that this
                // happens only for ERROR responses.
                when (it) {
                    ChatErrorCodeDto.SESSION_NOT_FOUND -> BaikerChatErrorCode.SESSION_NOT_FOUND
                    ChatErrorCodeDto.LOCATION_NOT_FOUND -> BaikerChatErrorCode.LOCATION_NOT_FOUND
                    ChatErrorCodeDto.ROUTE_NOT_FOUND -> BaikerChatErrorCode.ROUTE_NOT_FOUND
                    ChatErrorCodeDto.LLM_TIMEOUT -> BaikerChatErrorCode.LLM_TIMEOUT
                    ChatErrorCodeDto.ROUTING_SERVICE_ERROR -> BaikerChatErrorCode.ROUTING_SERVICE_ERROR
                    ChatErrorCodeDto.INTERNAL_ERROR -> BaikerChatErrorCode.INTERNAL_ERROR
                    ChatErrorCodeDto.MAX_WAYPOINTS_EXCEEDED -> BaikerChatErrorCode.MAX_WAYPOINTS_EXCEEDED
                    ChatErrorCodeDto.RATE_LIMIT_EXCEEDED -> BaikerChatErrorCode.RATE_LIMIT_EXCEEDED
                    ChatErrorCodeDto.AGENT_BUSY -> BaikerChatErrorCode.AGENT_BUSY
                    ChatErrorCodeDto.SESSION_PROMPT_LIMIT_EXCEEDED ->
                        BaikerChatErrorCode.SESSION_PROMPT_LIMIT_EXCEEDED
                }
            },
            responseType = when (responseType) {
                ChatResponseTypeDto.ROUTE_PROPOSAL -> BaikerChatResponseType.ROUTE_PROPOSAL
                ChatResponseTypeDto.CLARIFICATION_NEEDED -> BaikerChatResponseType.CLARIFICATION_NEEDED
                ChatResponseTypeDto.GENERAL_CHAT -> BaikerChatResponseType.GENERAL_CHAT
            },
            textAnswer = textAnswer,
            promptSuggestions = promptSuggestions,
            routes = routes.mapTo(ArrayList()) { route ->
                BaikerChatRoute(
                    responseId = route.responseId,
                    routeId = route.routeId,
                    rank = route.rank,
                    preview = BaikerRoutePreview(
                        mode = BaikerTravelMode.valueOf(route.preview.mode.name),
                        statistics = BaikerRouteStatistics(
                            distanceMeters = route.preview.stats.distanceM,
                            durationSeconds = route.preview.stats.durationS,
                            elevationGainMeters = route.preview.stats.elevationUpM,
                            elevationLossMeters = route.preview.stats.elevationDownM,
                            matchScore = route.preview.stats.matchScore,
                        ),
                        boundingBox = route.preview.boundingBox
                            ?.takeIf { it.size == 4 }
                            ?.let {
                                // Built only from exactly four numbers, read in the order minLon,
                                // minLat, maxLon, maxLat. A list of three or five numbers gives a
                                // null box instead of an error.
                                BaikerBoundingBox(
                                    minLon = it[0],
                                    minLat = it[1],
                                    maxLon = it[2],
                                    maxLat = it[3],
                                )
                            },
                        geometry = route.preview.geometry?.let { rawGeometry ->
                            // A present but invalid geometry is treated as absent.
                            try {
                                // Uses the caller's Json instance, so its configuration decides
                                // how strict geometry parsing is.
                                json.decodeFromJsonElement(GeometrySerializer, rawGeometry)
                            } catch (e: SerializationException) {
                                logger.w(e) {
                                    "Baiker route preview geometry ignored reason=invalid_geometry"
                                }
                                // The route is kept with a null geometry.
                                null
                            }
                        },
                    ),
                    context = BaikerRouteContext(
                        title = route.context.title,
                        conciseOverview = route.context.conciseOverview,
                    ),
                )
            },
            suggestedActions = if (status == ChatResponseStatusDto.OK &&
                responseType == ChatResponseTypeDto.CLARIFICATION_NEEDED
            ) {
                (suggestedActions as? JsonArray)
                    ?.mapNotNull { action ->
                        val actionObject = action as? JsonObject ?: return@mapNotNull null
                        // type must be the JSON string "QUICK_REPLY". A missing type, a numeric
                        // type or any other text makes stringOrNull return null or a different
                        // value, so the action is dropped.
                        if (actionObject.stringOrNull("type") != "QUICK_REPLY") return@mapNotNull null
                        val label = actionObject.stringOrNull("label") ?: return@mapNotNull null
                        // payload must be a JSON object, and userPrompt inside it must be a
                        // string. Otherwise the action is dropped.
                        val payload = actionObject["payload"] as? JsonObject ?: return@mapNotNull null
                        val userPrompt = payload.stringOrNull("userPrompt")
                            ?: return@mapNotNull null
                        // Text made only of whitespace counts as missing. For example, a label of
                        // "  " discards that action, while the other actions are still mapped.
                        if (label.isBlank() || userPrompt.isBlank()) {
                            null
                        } else {
                            // Actions of other types are skipped without dropping QUICK_REPLY actions.
                            BaikerSuggestedAction.QuickReply(label = label, userPrompt = userPrompt)
                        }
                    }
                    .orEmpty()
            } else {
                // Suggestions are kept only for OK replies of type CLARIFICATION_NEEDED. Any other
                // reply gets an empty list even if the server sent actions. Within that case, a
                // value that is not a JSON array also yields an empty list through orEmpty.
                noSuggestions
            },
        )
    }
}

// The string value under [key], or null when it is absent or not a JSON string.
private fun JsonObject.stringOrNull(key: String): String? =
    (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
