package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * Represents a conditional action.
 */
@Serializable
data class NudgeConditionalAction(
    val operator: OperatorType,
    val operand: JsonPrimitive,
    val action: Action,
)
