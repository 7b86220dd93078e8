/*
 * Holds one serializable NPS survey answer: a `value` on a scale up to `max` for block `blockId`,
 * with `type` defaulting to "nps" so it appears in the encoded JSON. Equality, hashing and
 * `toString` use only blockId, value and max, and leave `type` out.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

@Serializable
class SurveyResponseNPS(
    override val blockId: String,
    val value: Int,
    val max: Int,
    val type: String = "nps",
) : SurveyResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseNPS) return false
        if (blockId != other.blockId) return false
        if (value != other.value) return false
        if (max != other.max) return false
        return true
    }

    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + value
        result = 31 * result + max
        return result
    }

    /**
     * Encodes through the shared `json` instance. Any exception is logged as a warning and
     * returned as null rather than thrown.
     */
    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: $e")
            null
        }
    }

    override fun toString(): String = "SurveyResponseNPS(blockId=$blockId, value=$value, max=$max)"
}
