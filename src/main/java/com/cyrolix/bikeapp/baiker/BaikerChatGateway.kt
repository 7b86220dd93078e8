package com.cyrolix.bikeapp.baiker

import com.cyrolix.bikeapp.core.Result
import kotlinx.coroutines.flow.Flow

/** The assistant chat backend. */
interface BaikerChatGateway {
    /** Sends [request] and streams the answer: progress events, then one Completed or Failed. */
    fun chat(request: BaikerChatRequest): Flow<BaikerChatStreamEvent>

    /** Sets the user's reaction to the answer [chatId], or removes it when [reaction] is null. */
    suspend fun sendFeedbackRequest(chatId: String, reaction: BaikerFeedbackReaction?, message: String): Result
}
