package com.cyrolix.bikeapp.ui.main.home

import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.PollOption

sealed interface MessageViewState {
    object Loading : MessageViewState

    /**
     * selectedPollOptions is empty, never null, when no votes are set.
     */
    data class Success(val record: MessageRecord, val selectedPollOptions: Set<PollOption>) : MessageViewState
}
