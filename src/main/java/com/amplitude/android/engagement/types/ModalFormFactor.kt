/*
 * Serializable FormFactor subtype selected by the "modal" type name during polymorphic decoding;
 * keys missing from the input take the defaults below.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("modal")
data class ModalFormFactor(
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
    val canClickOutsideToClose: Boolean = false,
) : FormFactor()
