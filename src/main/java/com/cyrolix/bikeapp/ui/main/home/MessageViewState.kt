package com.cyrolix.bikeapp.ui.main.home

import android.net.Uri
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.PollOption

sealed interface MessageViewState {
    object Loading : MessageViewState

    /**
     * selectedPollOptions is empty, never null, when no votes are set.
     */
    data class Success(val record: MessageRecord, val selectedPollOptions: Set<PollOption>) : MessageViewState

    /** The message's action opens this link. */
    data class OpenUri(val uri: Uri) : MessageViewState

    /** The dialog closes, with [text] shown as a toast when set. */
    data class Close(@StringRes val text: Int?) : MessageViewState

    /** The message could not be read. */
    object Error : MessageViewState
}
