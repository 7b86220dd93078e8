/*
 * Carries one chat prompt together with its user, session and location context.
 */
package com.cyrolix.bikeapp.baiker

public data class BaikerChatRequest(
    val userId: String?,
    val sessionId: String?,
    val userPrompt: String?,
    val context: BaikerPromptContext,
) {
    public companion object
}
