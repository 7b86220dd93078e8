/*
 * Goal variant serialized under the "cta_clicked" type tag.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * dummy exists because a data class needs a constructor property.
 */
@Serializable
@SerialName("cta_clicked")
data class CTAClickedGoal(val dummy: String = "cta_clicked") : Goal()
