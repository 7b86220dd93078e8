/*
 * Wraps a string property value whose equality and hash follow its content and which prints in
 * single quotes, e.g. 'ride'.
 */
package com.cyrolix.bikeapp.ops.analytics

class StringValue(val value: String) : AnalyticsPropertyValue {

    override fun equals(other: Any?): Boolean {
        if (other is StringValue && value == other.value) return true

        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "'$value'"
    }
}
