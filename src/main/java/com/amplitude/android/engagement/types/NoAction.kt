/*
 * Action subtype selected by the "no_action" type name, holding only a defaulted field.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no_action")
data class NoAction(
    val dummy: String = "no_action",
) : Action()
