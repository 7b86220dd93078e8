/*
 * Popover form factor that adds a required position to the shared FormFactor fields, defaulting to
 * the classic layout.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "popover" identifies this subtype when FormFactor values are serialized
 * polymorphically.
 */
@Serializable
@SerialName("popover")
data class PopoverFormFactor(
    val position: PopoverPosition,
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor()
