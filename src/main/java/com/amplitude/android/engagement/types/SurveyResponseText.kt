/*
 * Holds one block's text answer from a survey completion and turns it into JSON. Equality, hashing
 * and the string form use only blockId, value and stringResponse. The type field is left out of
 * all three, so two responses that differ only in type count as equal.
 */
package com.amplitude.android.engagement.types

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.utils.json
import kotlinx.serialization.Serializable

/**
 * SurveyResponseText represents the fully parsed response structure for a single block
 * within a survey completion event.
 *
 * Serialized JSON structure:
 * {"blockId":"<blockId>","value":"test","stringResponse":"value'","type":"string"}
 *
 */
@Serializable
class SurveyResponseText(override val blockId: String, val value: String, val stringResponse: String, val type: String ="string") : SurveyResponse() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The is check means only SurveyResponseText instances can match, never another
        // SurveyResponse subclass with the same blockId.
        if (other !is SurveyResponseText) return false

        if (blockId != other.blockId) return false
        if (value != other.value) return false
        if (stringResponse != other.stringResponse) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, using the multiplier 31, so equal
     * responses always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + stringResponse.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyResponseText(blockId=$blockId, value=$value, stringResponse=$stringResponse)"
    }

    /**
     * Encodes through the shared json instance with this class's generated serializer. Any
     * exception is logged as a warning and becomes a null return instead of being thrown.
     */
    override fun toJSONString(): String? {
        return try {
            json.encodeToString(serializer(), this)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: $e")
            null
        }
    }

}
