package com.cyrolix.bikeapp.baiker

/** An action the assistant offers with a clarification question. */
sealed interface BaikerSuggestedAction {
    /** A button showing [label] that sends [userPrompt] as the next message. */
    data class QuickReply(val label: String, val userPrompt: String) : BaikerSuggestedAction
}
