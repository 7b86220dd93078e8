/*
 * Shows a message card with optional title, image and body, plus dismiss and confirm controls, and
 * handles a message being closed or confirmed. Closing logs an analytics event, updates the stored
 * status and writes a Close input to the view model's stateInput. Confirming first queues a job
 * that needs a network connection and marks the message read. It then branches on the message
 * type, and each branch ends with a single stateInput write. The view model supplies the
 * repository, work manager, constraints and current poll selections that both handlers use.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.cyclenow.communication.MarkMessageReadWorker
import com.cyrolix.bikeapp.cyclenow.communication.PollVoteWorker
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import timber.log.Timber

@Composable
internal fun MessageDialog(
    title: String?,
    drawable: Drawable?,
    message: String?,
    buttonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier
) {
    val primary = LocalBikeAppColors.current.primary
    // Children that read LocalSurfaceBackground see the card's own container colour, so content
    // styled against the surface matches the card.
    CompositionLocalProvider(LocalSurfaceBackground provides primary) {
        Card(
            modifier = modifier
                .padding(40.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = primary)
        ) {
            // Sections absent because of a null argument take no space, since spacedBy only
            // separates the children that are actually emitted.
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
                if (drawable != null) {
                    // The drawable is rasterised through toBitmap on each recomposition that
                    // reaches this branch, and its displayed height is capped at 200dp.
                    Image(
                        modifier = Modifier.heightIn(max = 200.dp),
                        bitmap = drawable.toBitmap().asImageBitmap(),
                        contentDescription = null
                    )
                }
                if (message != null) {
                    Text(
                        text = message,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Spacing with Alignment.End pushes the close icon and confirm button to the right
                // edge, 16dp apart.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    Button(onClick = onConfirm) {
                        Text(text = buttonText)
                    }
                }
            }
        }
    }
}

private fun onMessageClose(
    model: MessageViewModel,
    success: MessageViewState.Success
) {
    val message = success.record
    val id = message.id
    AnswersUtils.logEvent(GeneratedAnalyticsEvent("MessageDismiss", mapOf("id" to id)))
    // This records status 1 for the id before the close input is published, so the repository is
    // updated even if the UI never acts on the input.
    model.messageRepository.updateMessageStatus(1, id)

    model.stateInput.value = MessageViewStateInput.Close(null)
}

private fun onMessageConfirm(
    model: MessageViewModel,
    success: MessageViewState.Success
) {
    val record = success.record
    val id = record.id
    val cycleNowWork = model.cycleNowWork
    val requireConnected = cycleNowWork.requireConnected
    val workManager = cycleNowWork.workManager

    // The id travels to the worker only as input data under this key, and the job waits for the
    // requireConnected constraints before running.
    val markReadRequest = OneTimeWorkRequest.Builder(MarkMessageReadWorker::class.java)
        .addTag("mark-message-read-tag")
        .setInputData(Data.Builder().putString("mark-message-read-in-app-id", id).build())
        .setConstraints(requireConnected)
        .build()
    workManager.enqueue(markReadRequest)
    // The local status is set to 1 right away and does not wait for the queued mark-read job to
    // finish.
    model.messageRepository.updateMessageStatus(1, id)

    val message = record.message
    val input = when (message.type) {
        0, 1 -> {
            // A null, empty or whitespace-only actionUri, such as "  ", becomes null here and
            // takes the default branch that closes with no resource.
            val uri = message.actionUri?.takeUnless { it.isBlank() }?.let { Uri.parse(it) }
            if (uri == null) {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("MessageUseDefaultAction", mapOf("id" to id)))
                MessageViewStateInput.Close(null)
            } else {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("MessageOpenUri", mapOf("id" to id)))
                MessageViewStateInput.OpenUri(uri)
            }
        }

        3, 2 -> {
            // Every selected entry contributes its value to the vote request, so two picked
            // options give a two-element string array.
            val selected = model.pollVotes.value
            // Votes are only sent when at least one option was picked
            if (!selected.isNullOrEmpty()) {
                Timber.v("selected items %s", model.pollVotes)
                val values = selected.map { it.value }
                val pollRequest = OneTimeWorkRequest.Builder(PollVoteWorker::class.java)
                    .addTag("poll-vote-worker")
                    .setInputData(
                        Data.Builder()
                            .putString("poll-vote-id", id)
                            .putStringArray("poll-vote-values", values.toTypedArray<String?>())
                            .build()
                    )
                    .setConstraints(requireConnected)
                    .build()
                workManager.enqueue(pollRequest)
            }
            // For these types the status is written again with -1 after the earlier 1 for the same
            // id, so -1 is the last value stored. This happens whether or not votes were sent.
            model.messageRepository.updateMessageStatus(-1, id)
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("MessageSendSurvey", mapOf("id" to id)))
            // Unlike the other branches, this close carries a string resource for the UI to use.
            MessageViewStateInput.Close(R.string.poll_recorded)
        }

        else -> {
            Timber.w("Invalid message type %s", record)
            MessageViewStateInput.Close(null)
        }
    }
    // stateInput is written only once, after the type branch is chosen, so observers never see an
    // intermediate value.
    model.stateInput.value = input
}
