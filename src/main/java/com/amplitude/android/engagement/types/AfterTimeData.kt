/*
 * Serializable time amount, a unit string plus an integer value, nested in AfterTimeTriggerConfig.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class AfterTimeData(val unit: String, val value: Int)
