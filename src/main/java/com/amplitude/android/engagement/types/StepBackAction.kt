/*
 * Serializable action tagged "step_back" whose single field defaults to a fixed string; equality,
 * hashing and toString all use that field, so default-built instances are equal.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("step_back")
class StepBackAction(
    val dummy: String = "step_back",
) : Action() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StepBackAction) return false
        return dummy == other.dummy
    }

    override fun hashCode(): Int = dummy.hashCode()

    override fun toString(): String = "StepBackAction(dummy=$dummy)"
}
