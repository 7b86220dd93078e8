/*
 * An absent triggerType decodes as ANALYTICS_EVENT, but an explicit null stays null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TriggerSourceProperties(val triggerType: TriggerType? = TriggerType.ANALYTICS_EVENT)
