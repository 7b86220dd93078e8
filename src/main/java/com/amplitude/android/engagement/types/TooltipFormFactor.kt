/*
 * Holds the tooltip variant of FormFactor, carrying anchor, display and styling settings for
 * kotlinx.serialization.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded under the type name "tooltip"; a missing pointer becomes a default TooltipPointer and a
 * missing layout becomes CLASSIC.
 */
@Serializable
@SerialName("tooltip")
internal data class TooltipFormFactor(
    val anchor: String,
    val anchorSelector: ElementSelector? = null,
    val showOn: TooltipShowOn,
    val marker: Marker,
    val pointer: TooltipPointer? = TooltipPointer(),
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor()
