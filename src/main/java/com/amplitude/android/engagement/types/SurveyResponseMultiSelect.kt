package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

/**
 * Serialized multi-select answer; value holds indexes and stringResponse their texts, while type
 * stays fixed as "string".
 */
@Serializable
internal data class SurveyResponseMultiSelect(
    override val blockId: String,
    val value: List<Int>,
    val stringResponse: List<String>,
    val otherText: String? = null,
) : SurveyResponse() {
    // Declared in the body, so it is serialized but left out of equals, hashCode and toString.
    val type: String = "string"

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            // Errors are logged and turned into null rather than rethrown.
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }
    }
}
