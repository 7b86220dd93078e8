package com.cyrolix.bikeapp.baiker

import com.cyrolix.bikeapp.core.Result

/** The assistant chat backend. */
interface BaikerChatGateway {
    /** Sets the user's reaction to the answer [chatId], or removes it when [reaction] is null. */
    suspend fun sendFeedbackRequest(chatId: String, reaction: BaikerFeedbackReaction?, message: String): Result
}
