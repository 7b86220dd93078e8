package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * "type" is required when decoding; a no-argument construction defaults to NONE, unlike PinPointer,
 * which defaults to ARROW.
 */
@Serializable
data class TooltipPointer(val type: TooltipPointerType) {
    constructor() : this(TooltipPointerType.NONE)
}
