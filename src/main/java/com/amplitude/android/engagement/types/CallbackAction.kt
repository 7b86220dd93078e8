/*
 * Action variant tagged "callback" that carries one string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * value has no default, so decoding fails when it is missing.
 */
@Serializable
@SerialName("callback")
data class CallbackAction(val value: String) : Action()
