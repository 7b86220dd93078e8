/*
 * Serializable metadata for a link action, holding one required command string.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class LinkActionMeta(val command: String)
