/*
 * Holds one assistant answer with its text, suggestions, ranked routes and actions. Construction
 * checks that the error fields agree with the status, so every instance whose status is ERROR
 * carries an errorCode, uses GENERAL_CHAT and has no routes.
 */
package com.cyrolix.bikeapp.baiker

public data class BaikerChatResponse(
    val id: String,
    val sessionId: String,
    val language: String,
    val status: BaikerChatResponseStatus,
    val errorCode: BaikerChatErrorCode?,
    val responseType: BaikerChatResponseType,
    val textAnswer: String,
    val promptSuggestions: List<String>,
    val routes: ArrayList<BaikerChatRoute>,
    val suggestedActions: List<BaikerSuggestedAction>,
) {
    init {
        // The check runs both ways, so a non-null errorCode with any other status also fails.
        require((status == BaikerChatResponseStatus.ERROR) == (errorCode != null)) {
            "errorCode must be present exactly when status is ERROR"
        }
        require(status != BaikerChatResponseStatus.ERROR || responseType == BaikerChatResponseType.GENERAL_CHAT) {
            "coded errors must use GENERAL_CHAT"
        }
        require(status != BaikerChatResponseStatus.ERROR || routes.isEmpty()) {
            "coded errors must not contain routes"
        }
    }
}
