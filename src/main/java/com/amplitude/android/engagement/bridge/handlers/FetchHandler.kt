/*
 * Performs an HTTP request described by the bridge arguments and reports the outcome through the
 * callback instead of the return value. The url comes from args, and method, body and headers come
 * from args.options. The request runs on the calling thread, and the response is packed into a
 * JSON string with status, statusText, data, headers and ok. Any exception, including a missing or
 * malformed url, is turned into an Error result.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class FetchHandler : AsyncNativeBridge.AsyncHandler {
    override fun perform(
        action: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        try {
            // A missing url leaves an empty string, which URL cannot parse, so control goes to the
            // catch block.
            val url = (args["url"]?.jsonPrimitive?.contentOrNull) ?: ""
            val options = args["options"]?.jsonObject ?: JsonObject(emptyMap())
            // The method is passed to HttpURLConnection as given, and the GET/HEAD check below
            // compares it case-sensitively.
            val method = (options["method"]?.jsonPrimitive?.contentOrNull) ?: "GET"
            // Only a primitive body is read; an object or array body makes jsonPrimitive throw,
            // which lands in the catch block.
            val body = (options["body"]?.jsonPrimitive?.contentOrNull) ?: ""
            val headers = options["headers"]?.jsonObject ?: JsonObject(emptyMap())

            AmplitudeEngagementImpl.logger.debug("About to fetch; url=$url, method=$method")

            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = method
            // Connect and read each time out after 15 seconds, and a timeout is reported as an
            // Error result.
            conn.connectTimeout = 15000
            conn.readTimeout = 15000

            // Set headers
            headers.forEach { (key, value) ->
                val headerValue = value.jsonPrimitive.contentOrNull
                // JSON null header values are skipped, while object or array values throw from
                // jsonPrimitive.
                if (headerValue != null) {
                    conn.setRequestProperty(key, headerValue)
                }
            }

            // Convert headers to Map<String, String>
            val headersMap = headers.entries.mapNotNull { (key, value) ->
                val stringValue = value.jsonPrimitive.contentOrNull
                if (stringValue != null) key to stringValue else null
            }.toMap()

            // Write body if not GET or HEAD
            if (method != "GET" && method != "HEAD" && body.isNotEmpty()) {
                // doOutput must be set before outputStream is opened; the body is encoded with
                // Kotlin's default UTF-8.
                conn.doOutput = true
                conn.outputStream.use { outputStream ->
                    outputStream.write(body.toByteArray())
                    outputStream.flush()
                }
            }

            // Capture response; the body is kept as received, line breaks included
            val responseCode = conn.responseCode
            // Status 400 or higher reads errorStream, which can be null; in that case the data
            // becomes an empty string.
            val inputStream = if (responseCode >= 400) conn.errorStream else conn.inputStream
            val responseText = inputStream?.let { stream ->
                BufferedReader(InputStreamReader(stream)).use { reader ->
                    val builder = StringBuilder()
                    // Characters are copied in chunks, so line terminators are preserved.
                    val buffer = CharArray(8192)
                    while (true) {
                        val count = reader.read(buffer)
                        // read returns -1 at end of stream, which is the only exit from the loop.
                        if (count < 0) break
                        builder.append(buffer, 0, count)
                    }
                    builder.toString()
                }
            } ?: ""

            // Normalize empty or blank responses
            val normalizedResponseText = if (responseText.isBlank()) "{}" else responseText

            // Convert response headers to Map<String, String>
            val responseHeadersMap = conn.headerFields.mapNotNull { (key, value) ->
                if (key != null) key to value.joinToString(", ") else null
            }.toMap()

            // Send response back as a callback
            val responseObject = JsonObject(mapOf(
                "status" to JsonPrimitive(responseCode),
                "statusText" to JsonPrimitive(conn.responseMessage ?: ""),
                "data" to JsonPrimitive(normalizedResponseText),
                "headers" to JsonObject(
                    responseHeadersMap.mapValues { (_, value) -> JsonPrimitive(value) }
                ),
                "ok" to JsonPrimitive(responseCode < 400)
            ))

            // data is sent as a JSON string value, so the receiver must parse it a second time.
            callback(AsyncNativeBridgeResult.Success(responseObject.toString()))
        } catch (error: Exception) {
            AmplitudeEngagementImpl.logger.error("Error during network request", error)
            callback(AsyncNativeBridgeResult.Error("Fetch error: ${error.message}"))
        }
        // The result is delivered only through the callback.
        return null
    }
}
