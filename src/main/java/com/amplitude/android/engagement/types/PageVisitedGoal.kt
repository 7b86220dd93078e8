/*
 * Goal variant identified by the serial name "page_visited" in polymorphic JSON, holding one
 * string value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("page_visited")
data class PageVisitedGoal(
    val value: String,
) : Goal()
