/*
 * An immutable value for one option in a survey list: its label, whether it is the "other" choice,
 * and that choice's optional placeholder. Equality, hashing and text output all use these three
 * fields.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

class SurveyListOption constructor(
    label: String,
    otherPlaceholder: String?,
    isOther: Boolean
    ) {
    val label: String
    
    val otherPlaceholder: String?
    
    val isOther: Boolean

    init {
        this.label = label
        this.otherPlaceholder = otherPlaceholder
        this.isOther = isOther
    }
    
    /**
     * Two different instances with the same label, isOther and placeholder count as equal. Two
     * null placeholders match each other.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        var isEqual: Boolean = false
        if (this === other) {
            isEqual = true
        } else {
            if (other is SurveyListOption) {
                if (this.label == other.label) {
                    if (isOther == other.isOther) {
                        if (this.otherPlaceholder == other.otherPlaceholder) {
                            isEqual = true
                        }
                    }
                }
            }
        }
        return isEqual
    }
    
    /**
     * Computed as (labelHash * 31 + (isOther ? 1 : 0)) * 31 + placeholderHash, with Int overflow
     * wrapping. For example, a label hash of 2 with isOther true and a null placeholder gives
     * (2*31+1)*31 + 0 = 1953.
     */
    override fun hashCode(): Int {
        var hash: Int = this.label.hashCode()
        hash *= 31
        hash += if (isOther) 1 else 0
        hash *= 31
        val placeholderHash: Int
        if (otherPlaceholder == null) {
            placeholderHash = 0
        } else {
            placeholderHash = otherPlaceholder.hashCode()
        }
        return placeholderHash + hash
    }
    
    /**
     * Fields print in the order label, isOther, otherPlaceholder, which differs from constructor
     * order. A null placeholder prints as "null".
     */
    override fun toString(): String {
        var sb: StringBuilder = StringBuilder()
        sb.append("SurveyListOption(label=")
        sb.append(label)
        sb.append(", isOther=")
        sb.append(isOther)
        sb.append(", otherPlaceholder=")
        sb.append(this.otherPlaceholder)
        sb.append(')')
        return sb.toString()
    }
}
