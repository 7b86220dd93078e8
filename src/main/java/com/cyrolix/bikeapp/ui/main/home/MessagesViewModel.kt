/*
 * Supplies the message list with stored messages, observed again on each repository tick with
 * repeated lists dropped, and starts message fetches and status changes through MessageRepository.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class MessagesViewModel(val messageRepository: MessageRepository) : ViewModel() {
    // Re-reads the stored messages every 5 seconds
    val messages
        get() = messageRepository
            .tickerFlow(5.toDuration(DurationUnit.SECONDS))
            .transformLatest { emitAll(messageRepository.observeMessages()) }
            .distinctUntilChanged()

    /** Marks the tapped message unread again, so MainActivity's message collector opens it. */
    fun onMessageSelected(messageId: String) = messageRepository.updateMessageStatus(0, messageId)

    fun refreshMessages() {
        Timber.v("Refresh")
        // Launched in the repository's applicationScope, not viewModelScope, so clearing this
        // ViewModel does not cancel the fetch.
        messageRepository.applicationScope.launch { messageRepository.fetchMessages() }
    }
}
