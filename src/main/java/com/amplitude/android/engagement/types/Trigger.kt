/*
 * Serializable trigger pairing a TriggerType with optional data, which is null when absent.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class Trigger(
    val type: TriggerType,
    val data: TriggerData? = null
)
