/*
 * Serializable value holding a tooltip position together with an offset value.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class MarkerPositioning(
    val position: TooltipPosition,
    val offset: OffsetValue,
)
