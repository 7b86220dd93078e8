/*
 * Holds a survey text block's prompt and its optional validation settings. Validation is null when
 * the JSON omits it, and equality compares both fields.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
class SurveyTextMeta(val prompt: String, val validation: ValidationConfig? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SurveyTextMeta) return false

        if (prompt != other.prompt) return false
        if (validation != other.validation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prompt.hashCode()
        // A null validation still hashes, because Kotlin's Any?.hashCode extension returns 0 for
        // null.
        result = 31 * result + validation.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyTextMeta(prompt=$prompt, validation=$validation)"
    }

}
