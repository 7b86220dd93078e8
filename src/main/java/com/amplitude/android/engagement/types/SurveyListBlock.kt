package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A block that displays a list of surveys.
 * @property uuid Unique identifier for the survey list block
 * @property meta Metadata for the survey list block
 */
@Serializable
@SerialName("survey_list")
class SurveyListBlock(
    val uuid: String,
    val meta: SurveyListMeta,
) : ContentBlock() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyListBlock) return false

        if (uuid != other.uuid) return false
        // Two blocks compare equal only if SurveyListMeta's own equals reports their meta as
        // equal.
        if (meta != other.meta) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal blocks always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String = "SurveyListBlock(uuid=$uuid, meta=$meta)"
}
