/*
 * Serializable wire shape of one localized message, in which every field is nullable.
 */
package com.cyrolix.bikeapp.api.backend.message

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedMessageWire(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val actionLabel: String?,
    val actionUri: String?,
    val options: List<PollOptionWire>?,
    val type: MessageType?,
    val watermark: Watermark?,
) {
    @Suppress("unused")
    enum class MessageType {
        /**
         * Constant names are the serialized values, so renaming one changes which wire strings
         * decode.
         */
        MSG, MSG_BUBBLE, SURVEY_RADIOS, SURVEY_CHECKBOXES
    }

    @Suppress("unused")
    enum class Watermark {
        BLACK, DARK, WHITE, DARK_COLORED, WHITE_COLORED, NONE
    }
}
