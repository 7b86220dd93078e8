/*
 * Holds a sender's label and pinned flag as a value type, where equality, hashing and the text
 * form all use exactly these two fields.
 */
package io.intercom.android.sdk.m5.conversation.states

public class SenderMetadata(
    public val label: String,
    public val pinned: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SenderMetadata) return false

        if (label != other.label) return false
        if (pinned != other.pinned) return false

        return true
    }

    /**
     * Combines both fields with factor 31, matching equals.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + pinned.hashCode()
        return result
    }

    override fun toString(): String {
        return "SenderMetadata(label=$label, pinned=$pinned)"
    }
}
