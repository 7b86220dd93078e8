/*
 * Routes asynchronous calls from JavaScript to native handlers keyed by message type and posts
 * each reply back into the JS context as a call to onNativeMessage. The block installed at
 * construction reads a message type, request id and JSON body from its arguments, looks up a
 * handler in the handlers map and gives it a completion callback. That callback, or
 * sendErrorResponse on bad input, builds the same payload shape and evaluates it through
 * ContextManager.evaluateAsync. Handlers must be in the map before JS sends their message type.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class AsyncNativeBridge(
    private val contextManager: ContextManager
) : NativeBridgeHandler() {
    /**
     * Handlers report through completion with either a JSON data string or an error string; the
     * String that perform returns is not used by this bridge.
     */
    fun interface AsyncHandler {
        fun perform(requestId: String, params: JsonObject, completion: (String?, String?) -> Unit): String?
    }

    val handlers: MutableMap<String, AsyncHandler> = mutableMapOf()
    private val json = Json { ignoreUnknownKeys = true }

    init {
        block = { args ->
            val messageType = args.getOrNull(0) as? String
            val requestId = args.getOrNull(1) as? String
            val body = args.getOrNull(2) as? String
            if (messageType == null || requestId == null) {
                // A missing request id still gets a reply, sent with the literal id "null".
                sendErrorResponse(requestId ?: "null", "Invalid message format")
            } else {
                val handler = handlers[messageType]
                if (handler == null) {
                    sendErrorResponse(requestId, "Invalid message format")
                } else {
                    // A missing body is treated as an empty object; a body that is not a JSON
                    // object makes decodeFromString throw out of this block.
                    val params = json.decodeFromString<JsonObject>(body ?: "{}")
                    handler.perform(requestId, params) { data, error ->
                        val payload = buildPayload(requestId, data, error)
                        contextManager.evaluateAsync("onNativeMessage($payload)") { _, e ->
                            if (e != null) {
                                AmplitudeEngagementImpl.logger.error("Error sending success response: ${e.message}")
                            }
                        }
                    }
                }
            }
            null
        }
    }

    // helper function to build the payload for success or error
    private fun buildPayload(requestId: String, data: String?, error: String?): String {
        val dataString = data ?: "null"
        val dataJson = json.decodeFromString<JsonElement>(dataString)
        val json = buildJsonObject {
            put("id", JsonPrimitive(requestId))
            put("data", JsonPrimitive(dataJson.toString()))
            put("error", JsonPrimitive(error))
        }
        return json.toString()
    }

    /// Sends an error response to JavaScript using the standard payload format.
    fun sendErrorResponse(requestId: String, error: String) {
        val payload = buildPayload(requestId, null, error)
        val jsString = "onNativeMessage($payload)"
        contextManager.evaluateAsync(jsString) { _, error ->
            if (error != null) {
                AmplitudeEngagementImpl.logger.error(
                    "AsyncNativeBridge",
                    "Error sending error response: ${error.message}"
                )
            }
        }
    }
}
