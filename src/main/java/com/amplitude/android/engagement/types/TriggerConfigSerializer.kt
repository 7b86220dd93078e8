/*
 * Converts TriggerConfig values to and from a JSON object that has a "type" string, optional
 * "conditions" and a "data" payload. Decoding reads the whole element as a JsonObject, picks a
 * branch by type, and wraps the parsed payload in the matching TriggerConfig subtype. Encoding
 * reverses that and writes the type string each branch expects, so the output can be read back.
 * Both directions require the Json format, because they cast the decoder or encoder to its Json
 * variant. Nested payloads go through a shared lenient Json instance.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Works only as a JSON serializer; any other format fails at the casts in deserialize and
 * serialize.
 */
internal object TriggerConfigSerializer : KSerializer<TriggerConfig> {
    /**
     * Ignoring unknown keys lets a payload carry fields that EventData, ElementAppearedData,
     * ElementClickedData or AfterTimeData do not declare, without failing the decode.
     */
    private val triggerConfigJson = Json { ignoreUnknownKeys = true }

    /**
     * The descriptor declares no elements, because both methods build and read the JSON tree by
     * hand instead of using descriptor-driven encoding.
     */
    override val descriptor =
        buildClassSerialDescriptor("TriggerConfig") {}

    /**
     * Throws IllegalArgumentException when type is missing or unknown, or when a non-simple type
     * has no data. An input that is not an object fails earlier, at jsonObject.
     */
    override fun deserialize(decoder: Decoder): TriggerConfig {
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement().jsonObject

        // content reads the primitive as text, so a numeric or boolean type field becomes its
        // string form and then falls into the unknown-type branch.
        val type =
            jsonObject["type"]?.jsonPrimitive?.content
                ?: throw IllegalArgumentException("Missing type field")

        // Conditions are optional and default to an empty list. When present they must be an array
        // of arrays, with each inner element kept as raw JSON; for example [[{...}],[{...},{...}]]
        // gives two groups.
        val conditions =
            jsonObject["conditions"]?.let { jsonArray ->
                triggerConfigJson.decodeFromJsonElement(
                    ListSerializer(ListSerializer(JsonElement.serializer())),
                    jsonArray
                )
            } ?: emptyList()

        // These branch strings must match the ones serialize writes, or round trips break.
        return when (type) {
            "immediately", "smart_delay", "none", "user_confusion", "rage_click" -> {
                // Simple triggers keep their raw data element
                val simpleType = SimpleNudgeTriggerType.values()
                    .find { it.name.lowercase() == type.lowercase() }
                    ?: SimpleNudgeTriggerType.NONE

                // May be null, and the raw element is stored without validation.
                val data = jsonObject["data"]

                TriggerConfig.Simple(SimpleTriggerConfig(simpleType, conditions, data))
            }

            "analytics_event" -> {
                // A present data field that does not fit EventData throws the serialization
                // library's own exception, not this IllegalArgumentException.
                val data = jsonObject["data"]?.let { jsonElement ->
                    triggerConfigJson.decodeFromJsonElement(EventData.serializer(), jsonElement)
                } ?: throw IllegalArgumentException("Missing data for analytics_event")
                TriggerConfig.Event(EventTriggerConfig(data = data, conditions = conditions))
            }

            "element_appeared" -> {
                val data = jsonObject["data"]?.let { jsonElement ->
                    triggerConfigJson.decodeFromJsonElement(
                        ElementAppearedData.serializer(),
                        jsonElement
                    )
                } ?: throw IllegalArgumentException("Missing data for element_appeared")
                TriggerConfig.ElementAppeared(
                    ElementAppearedTriggerConfig(data = data, conditions = conditions)
                )
            }

            "element_clicked" -> {
                val data = jsonObject["data"]?.let { jsonElement ->
                    triggerConfigJson.decodeFromJsonElement(
                        ElementClickedData.serializer(),
                        jsonElement
                    )
                } ?: throw IllegalArgumentException("Missing data for element_clicked")
                TriggerConfig.ElementClicked(
                    ElementClickedTriggerConfig(data = data, conditions = conditions)
                )
            }

            "after_time" -> {
                val data = jsonObject["data"]?.let { jsonElement ->
                    triggerConfigJson.decodeFromJsonElement(
                        AfterTimeData.serializer(),
                        jsonElement
                    )
                } ?: throw IllegalArgumentException("Missing data for after_time")
                TriggerConfig.AfterTime(
                    AfterTimeTriggerConfig(data = data, conditions = conditions)
                )
            }

            else -> {
                // An unknown type fails the whole decode instead of being skipped.
                throw IllegalArgumentException("Unknown trigger type: $type")
            }
        }
    }

    /**
     * Produces the same shape that deserialize reads, and the when covers all five subtypes
     * handled there.
     */
    override fun serialize(encoder: Encoder, value: TriggerConfig) {
        val jsonOutput = encoder as JsonEncoder
        val jsonElement =
            when (value) {
                is TriggerConfig.Simple -> {
                    val config = value.config
                    JsonObject(
                        buildMap<String, JsonElement> {
                            // Writing the lowercase enum name matches deserialize's
                            // case-insensitive lookup; for example, an entry named RAGE_CLICK
                            // round trips as "rage_click".
                            put(
                                "type",
                                JsonPrimitive(config.type.name.lowercase())
                            )
                            // Conditions are always written, as [] when the list is empty.
                            put(
                                "conditions",
                                Json.encodeToJsonElement(
                                    ListSerializer(ListSerializer(JsonElement.serializer())),
                                    config.conditions
                                )
                            )
                            // Data is left out entirely when null, and deserialize reads the
                            // missing key back as null.
                            config.data?.let { data ->
                                put("data", data)
                            }
                        }
                    )
                }

                is TriggerConfig.Event -> {
                    val config = value.config
                    JsonObject(
                        buildMap<String, JsonElement> {
                            // Non-simple types always write data, because deserialize rejects them
                            // without it.
                            put("type", JsonPrimitive("analytics_event"))
                            put(
                                "data",
                                triggerConfigJson.encodeToJsonElement(
                                    EventData.serializer(),
                                    config.data
                                )
                            )
                            put(
                                "conditions",
                                triggerConfigJson.encodeToJsonElement(
                                    ListSerializer(ListSerializer(JsonElement.serializer())),
                                    config.conditions
                                )
                            )
                        }
                    )
                }

                is TriggerConfig.ElementAppeared -> {
                    val config = value.config
                    JsonObject(
                        buildMap<String, JsonElement> {
                            put("type", JsonPrimitive("element_appeared"))
                            put(
                                "data",
                                triggerConfigJson.encodeToJsonElement(
                                    ElementAppearedData.serializer(),
                                    config.data
                                )
                            )
                            put(
                                "conditions",
                                triggerConfigJson.encodeToJsonElement(
                                    ListSerializer(ListSerializer(JsonElement.serializer())),
                                    config.conditions
                                )
                            )
                        }
                    )
                }

                is TriggerConfig.ElementClicked -> {
                    val config = value.config
                    JsonObject(
                        buildMap<String, JsonElement> {
                            put("type", JsonPrimitive("element_clicked"))
                            put(
                                "data",
                                triggerConfigJson.encodeToJsonElement(
                                    ElementClickedData.serializer(),
                                    config.data
                                )
                            )
                            put(
                                "conditions",
                                triggerConfigJson.encodeToJsonElement(
                                    ListSerializer(ListSerializer(JsonElement.serializer())),
                                    config.conditions
                                )
                            )
                        }
                    )
                }

                is TriggerConfig.AfterTime -> {
                    val config = value.config
                    JsonObject(
                        buildMap<String, JsonElement> {
                            put("type", JsonPrimitive("after_time"))
                            put(
                                "data",
                                triggerConfigJson.encodeToJsonElement(
                                    AfterTimeData.serializer(),
                                    config.data
                                )
                            )
                            put(
                                "conditions",
                                triggerConfigJson.encodeToJsonElement(
                                    ListSerializer(ListSerializer(JsonElement.serializer())),
                                    config.conditions
                                )
                            )
                        }
                    )
                }
            }
        // The built tree is written directly, and buildMap keeps insertion order, so "type" comes
        // first in every object.
        jsonOutput.encodeJsonElement(jsonElement)
    }
}
