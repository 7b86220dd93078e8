/*
 * Converts the `SurveyResponse` family to and from JSON by hand, using the `"type"` field plus the
 * shape of the other fields to pick the concrete subtype. Decoding reads the whole element as an
 * object, chooses a subtype, and hands the object to that subtype's generated serializer through a
 * lenient `Json`. Encoding builds a `JsonObject` field by field for each subtype and writes it as
 * one element. Both directions cast to `JsonDecoder` or `JsonEncoder`, so they work only inside a
 * JSON format.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object SurveyResponseSerializer : KSerializer<SurveyResponse> {

    /**
     * Ignoring unknown keys lets a subtype decode an object that carries keys it does not declare,
     * instead of failing.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * The descriptor declares a `MAP` kind with no elements, because the real shape is written and
     * read as a raw `JsonElement` rather than through descriptor-driven encoding.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("SurveyResponse", StructureKind.MAP)

    override fun deserialize(decoder: Decoder): SurveyResponse {
        // A non-JSON decoder fails this cast with `ClassCastException`, and `jsonObject` throws if
        // the element is not an object; both happen outside the `try` and are not wrapped.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // Check for 'type' field first
        val type =
            jsonObject["type"]?.jsonPrimitive?.content
                ?: throw IllegalArgumentException(
                    "Missing type field in SurveyResponse"
                )

        val valueElement = jsonObject["value"]

        return try {
            when (type) {
                "nps" -> json.decodeFromJsonElement(SurveyResponseNPS.serializer(), jsonObject)
                "number" -> {
                    when {
                        // Within `"number"`, a `stringResponse` key is the only thing separating
                        // emoji from plain number; `{"type":"number","value":3,"max":5}` becomes
                        // `SurveyResponseNumber`.
                        jsonObject.containsKey("stringResponse") -> {
                            json.decodeFromJsonElement(SurveyResponseEmoji.serializer(), jsonObject)
                        }
                        else -> {
                            json.decodeFromJsonElement(
                                SurveyResponseNumber.serializer(),
                                jsonObject
                            )
                        }
                    }
                }
                "string" -> {
                    when {
                        // Within `"string"`, an array `value` means multi-select and a quoted
                        // string means text. Anything else, such as
                        // `{"type":"string","value":2,"stringResponse":"B"}` or a missing value,
                        // falls through to `SurveyResponseSelect`.
                        valueElement is JsonArray -> {
                            json.decodeFromJsonElement(
                                SurveyResponseMultiSelect.serializer(),
                                jsonObject
                            )
                        }
                        // If `value` is a JSON object, `jsonPrimitive` throws here, and the catch
                        // below wraps that error.
                        valueElement?.jsonPrimitive?.isString == true -> {
                            json.decodeFromJsonElement(SurveyResponseText.serializer(), jsonObject)
                        }
                        else -> {
                            json.decodeFromJsonElement(
                                SurveyResponseSelect.serializer(),
                                jsonObject
                            )
                        }
                    }
                }

                else -> throw IllegalArgumentException("Unknown survey response type: $type")
            }
        } catch (e: Exception) {
            // Every failure inside the `try`, including the unknown-type branch, is rethrown as
            // `IllegalArgumentException` naming the type and keeping the original cause.
            throw IllegalArgumentException(
                "Failed to deserialize SurveyResponse with type '$type': ${e.message}",
                e
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SurveyResponse) {
        // Like `deserialize`, this cast fails for encoders outside the JSON format.
        val jsonEncoder = encoder as JsonEncoder

        // Each branch copies `type` from the object's own property, so `deserialize` can route the
        // output back to the same subtype.
        val jsonObject =
            when (value) {
                is SurveyResponseNPS ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                    }
                is SurveyResponseMultiSelect ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        // `deserialize` picks multi-select only when `value` arrives as a JSON
                        // array, so this element's shape must stay an array for a round trip.
                        put("value", json.encodeToJsonElement(value.value))
                        put("stringResponse", json.encodeToJsonElement(value.stringResponse))
                        // `otherText` is written only when non-null, so decoding an object without
                        // the key leaves the field at its null default.
                        value.otherText?.let { put("otherText", it) }
                    }
                is SurveyResponseSelect ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("stringResponse", value.stringResponse)
                        value.otherText?.let { put("otherText", it) }
                    }
                is SurveyResponseText ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("stringResponse", value.stringResponse)
                    }
                is SurveyResponseNumber ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                    }
                is SurveyResponseEmoji ->
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                        // `stringResponse` must be written for emoji, because its presence is what
                        // makes `deserialize` choose emoji over number.
                        put("stringResponse", value.stringResponse)
                    }
                else ->
                    throw IllegalArgumentException(
                        "Unknown SurveyResponse subtype: ${value::class.simpleName}"
                    )
            }

        // The finished object is emitted as a single element, bypassing the `MAP` descriptor.
        jsonEncoder.encodeJsonElement(jsonObject)
    }
}
