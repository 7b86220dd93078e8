package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

/**
 * Serialized survey answer for an emoji block; value and max are written as given, with no range
 * check, and the fixed type field marks it as a number answer.
 */
@Serializable
internal data class SurveyResponseEmoji(
    override val blockId: String,
    val value: Int,
    val max: Int,
    val stringResponse: String,
) : SurveyResponse() {
    // Declared in the body, so it is serialized but left out of equals, hashCode and toString.
    val type: String = "number"

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            // Serialization failure is logged, not thrown, so callers must handle a null result.
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }
    }
}
