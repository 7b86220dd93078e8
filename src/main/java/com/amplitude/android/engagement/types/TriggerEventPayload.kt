/*
 * Serializable trigger payload where only source is required and every other field defaults to
 * null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class TriggerEventPayload(
    val nudgeId: Int? = null,
    val trigger: Trigger? = null,
    val source: TriggerSource,

    val overrides: TriggerEventOverrides? = null,
)
