package com.cyrolix.bikeapp.ui.main.home

/**
 * Only MessageId produces content. EmptyState keeps the view in Loading.
 */
sealed interface MessageViewStateInput {
    object EmptyState : MessageViewStateInput
    data class MessageId(val id: String) : MessageViewStateInput
}
