/*
 * Serializable link action tagged "link"; operation and meta default to null when absent from
 * input.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class LinkAction(
    val value: String,
    val operation: LinkOperation? = null,
    val meta: LinkActionMeta? = null,
) : Action()
