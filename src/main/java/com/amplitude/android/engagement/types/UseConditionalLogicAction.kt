/*
 * Action subtype serialized under the name use_conditional_logic.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("use_conditional_logic")
data class UseConditionalLogicAction(
    @SerialName("dummy")
    val dummy: String = "use_conditional_logic",
) : Action()
