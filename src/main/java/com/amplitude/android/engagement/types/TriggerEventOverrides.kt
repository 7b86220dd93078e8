/*
 * Serializable optional overrides carried by trigger events and trigger payloads.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class TriggerEventOverrides(
    val triggerFilters: Boolean? = null,
)
