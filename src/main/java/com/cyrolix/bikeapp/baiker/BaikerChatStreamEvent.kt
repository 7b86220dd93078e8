/*
 * Events for a streamed chat answer: Progress for each phase, Completed with the final response,
 * or Failed with an error.
 */
package com.cyrolix.bikeapp.baiker

public sealed interface BaikerChatStreamEvent {
    public data class Progress(
        val requestId: String,
        val phaseKey: String,
        val phaseLabel: String,
    ) : BaikerChatStreamEvent

    public data class Completed(
        val response: BaikerChatResponse,
    ) : BaikerChatStreamEvent

    public data class Failed(
        val error: BaikerChatError,
    ) : BaikerChatStreamEvent
}
