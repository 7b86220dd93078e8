/*
 * Holds a button's label, type and actions for kotlinx serialization.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as null; buttonType defaults to PRIMARY.
 */
@Serializable
data class ButtonMeta(
    val label: String? = null,
    val action: Action? = null,
    val buttonType: ButtonType = ButtonType.PRIMARY,
    val conditionalActions: List<NudgeConditionalAction>? = null,
    val defaultAction: Action? = null
)
