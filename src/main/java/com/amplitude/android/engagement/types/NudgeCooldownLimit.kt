package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Represents a cooldown limit configuration.
 */
@Serializable
data class NudgeCooldownLimit(
    val max: Int? = null,
    val period: String? = null,
    val periodCount: Int? = null,
)
