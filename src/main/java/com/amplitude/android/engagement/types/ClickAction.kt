/*
 * Action variant tagged "click" that carries one string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * value has no default, so decoding fails when it is missing.
 */
@Serializable
@SerialName("click")
data class ClickAction(val value: String) : Action()
