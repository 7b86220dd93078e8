/*
 * Turns a requested message into the state the message dialog shows. setSource moves stateInput
 * away from EmptyState, and messageViewState maps each stateInput value through transformLatest,
 * so a newer input cancels the stream built for the one before. For a message id it emits Loading,
 * then combines the stored record with pollVotes, so each vote change emits a new Success. The
 * result is kept while collected and for 5 seconds after the last collector leaves, starting at
 * Loading.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.persistence.model.PollOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class MessageViewModel(
    val messageRepository: MessageRepository,
    val cycleNowWork: CycleNowWork,
) : ViewModel() {

    /**
     * Null until votes are set; Success turns it into an empty set.
     */
    val pollVotes = MutableStateFlow<Set<PollOption>?>(null)
    val stateInput = MutableStateFlow<MessageViewStateInput>(MessageViewStateInput.EmptyState)
    /**
     * Reads the record for each MessageId input and drops every other input.
     */
    val message = stateInput
        .filterIsInstance<MessageViewStateInput.MessageId>()
        .map { messageRepository.getMessage(it.id) }

    val messageViewState =
        stateInput
            .transformLatest<MessageViewStateInput, MessageViewState> { input ->
                when (input) {
                    is MessageViewStateInput.MessageId -> {
                        emit(MessageViewState.Loading)
                        // A failed read ends this stream with Error.
                        emitAll(
                            combine(message, pollVotes, ::Pair).map<_, MessageViewState> { (record, votes) ->
                                MessageViewState.Success(record = record, selectedPollOptions = votes.orEmpty())
                            }.catch { emit(MessageViewState.Error) }
                        )
                    }
                    is MessageViewStateInput.OpenUri -> emit(MessageViewState.OpenUri(input.uri))
                    is MessageViewStateInput.Close -> emit(MessageViewState.Close(input.text))
                    MessageViewStateInput.EmptyState -> emit(MessageViewState.Loading)
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MessageViewState.Loading)

    /** Opens the message [messageId] names, once: later calls keep the state the dialog is in. */
    fun setSource(messageId: String) {
        stateInput.compareAndSet(MessageViewStateInput.EmptyState, MessageViewStateInput.MessageId(messageId))
    }
}
