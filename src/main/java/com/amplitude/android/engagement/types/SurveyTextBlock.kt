/*
 * Models a survey text content block, registered for polymorphic serialization under the name
 * survey_text. Two blocks are equal when both uuid and meta are equal.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_text")
class SurveyTextBlock(val uuid: String, val meta: SurveyTextMeta)  : ContentBlock() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SurveyTextBlock) return false

        if (uuid != other.uuid) return false
        if (meta != other.meta) return false

        return true
    }

    /**
     * Mixes uuid and meta with the multiplier 31, which matches the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyTextBlock(uuid=$uuid, meta=$meta)"
    }

}
