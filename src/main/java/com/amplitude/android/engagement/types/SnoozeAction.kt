/*
 * Serializable action tagged "snooze" that carries an optional interval and an optional value,
 * both null by default; equality and hashing compare both fields, so instances with equal fields
 * match.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("snooze")
class SnoozeAction(
    val interval: SnoozeInterval? = null,
    val value: Int? = null,
) : Action() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnoozeAction) return false
        return interval == other.interval && value == other.value
    }

    override fun hashCode(): Int {
        var result = interval?.hashCode() ?: 0
        // A null value adds 0, so a null value and a value of 0 share a hash yet still compare
        // unequal.
        result = 31 * result + (value ?: 0)
        return result
    }

    override fun toString(): String = "SnoozeAction(interval=$interval, value=$value)"
}
