/*
 * Names the inputs that drive MessageViewModel; each maps to the MessageViewState case of the same
 * name, EmptyState to Loading.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.net.Uri
import androidx.annotation.StringRes

sealed interface MessageViewStateInput {
    object EmptyState : MessageViewStateInput
    data class MessageId(val id: String) : MessageViewStateInput
    data class OpenUri(val uri: Uri) : MessageViewStateInput
    data class Close(@StringRes val text: Int?) : MessageViewStateInput
}
