/*
 * Serializable trigger event made of a type string and a required trigger and source.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class TriggerEvent(
    val type: String,
    val nudgeId: Int? = null,
    val trigger: Trigger,
    val source: TriggerSource,
    val overrides: TriggerEventOverrides? = null,
)
