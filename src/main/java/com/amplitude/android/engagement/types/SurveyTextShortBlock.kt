/*
 * Models the short-answer survey text block, serialized under survey_text_short. It has the same
 * fields and SurveyTextMeta as SurveyTextBlock, so only its serial name and class set it apart.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("survey_text_short")
class SurveyTextShortBlock(val uuid: String, val meta: SurveyTextMeta)  : ContentBlock() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Because of this is check, a SurveyTextShortBlock never equals a SurveyTextBlock, even
        // when uuid and meta are identical.
        if (other !is SurveyTextShortBlock) return false

        if (uuid != other.uuid) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyTextShortBlock(uuid=$uuid, meta=$meta)"
    }
}
