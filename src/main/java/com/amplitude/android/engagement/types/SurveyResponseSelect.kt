/*
 * Models a single-choice survey answer as the chosen option's index, its label and optional free
 * text. It serializes itself to JSON through the shared `json` instance, and if encoding throws it
 * logs a warning and returns null instead of propagating the error.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseSelect(
    override val blockId: String,
    val value: Int,
    val stringResponse: String,
    val otherText: String? = null,
) : SurveyResponse() {

    // Declared in the body so it stays out of equals, hashCode and toString
    val type: String = "string"

    /**
     * Takes `value` before `blockId`, the reverse of the primary constructor, so the two
     * signatures differ. `otherText` has no default here and must be passed, even as null.
     */
    constructor(
        value: Int,
        blockId: String,
        stringResponse: String,
        otherText: String?,
    ) : this(
        blockId = blockId,
        value = value,
        stringResponse = stringResponse,
        otherText = otherText,
    )

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }
    }
}
