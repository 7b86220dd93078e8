package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Represents the lifecycle configuration for a nudge.
 */
@Serializable
data class NudgeLifecycleConfig(
    val stopShowingIfCompleted: Boolean? = null,
    val stopShowingIfDismissed: Boolean? = null,
    val cooldownLimits: List<NudgeCooldownLimit> = emptyList(),
)
