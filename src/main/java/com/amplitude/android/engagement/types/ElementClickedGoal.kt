/*
 * Goal subtype serialized under the name element_clicked, holding one string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("element_clicked")
data class ElementClickedGoal(val value: String) : Goal()
