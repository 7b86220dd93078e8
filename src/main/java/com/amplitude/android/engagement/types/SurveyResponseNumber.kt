/*
 * Holds one serializable number-scale survey answer with the same shape and rules as the NPS
 * response: `value` out of `max` for block `blockId`, and `type` defaulting to "number". Equality,
 * hashing and `toString` leave `type` out.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

@Serializable
class SurveyResponseNumber(
    override val blockId: String,
    val value: Int,
    val max: Int,
    val type: String = "number",
) : SurveyResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseNumber) return false
        if (blockId != other.blockId) return false
        if (value != other.value) return false
        if (max != other.max) return false
        return true
    }

    /**
     * Folds blockId, value and max with multiplier 31, the same fields equals compares, so equal
     * objects hash alike. For example, value 3 and max 5 give 31 * (31 * blockId.hashCode() + 3) +
     * 5.
     */
    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + value
        result = 31 * result + max
        return result
    }

    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: $e")
            null
        }
    }

    override fun toString(): String = "SurveyResponseNumber(blockId=$blockId, value=$value, max=$max)"
}
