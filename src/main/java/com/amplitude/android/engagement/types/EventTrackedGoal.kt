/*
 * Goal variant holding one event name; @SerialName sets "event_tracked" as its polymorphic type
 * discriminator in JSON.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("event_tracked")
public data class EventTrackedGoal(val event: String) : Goal()
