/*
 * Shows one in-app message as a dialog driven by MessageViewModel's state flow, using Coil to load
 * the message image before the message itself appears. While the state is Success, the content's
 * action button enqueues background work, updates the stored message status and branches on the
 * message type. The result is written back as a MessageViewStateInput into model.stateInput. The
 * OpenUri, Close and Error states render no dialog and instead call the caller's close path from
 * side effects after composition.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.cyclenow.communication.MarkMessageReadWorker
import com.cyrolix.bikeapp.cyclenow.communication.PollVoteWorker
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import timber.log.Timber

/**
 * Supplies the theme's primary color both as the content's background brush and as
 * LocalSurfaceBackground, so nested composables read the same surface color the dialog is drawn
 * on.
 */
@Composable
fun MessageDialog(
    title: String?,
    image: Drawable?,
    body: String?,
    buttonText: String,
    onClose: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier,
) {
    val brushRed = LocalBikeAppColors.current.primary
    CompositionLocalProvider(LocalSurfaceBackground provides brushRed) {
        MessageDialogContent(
            modifier = modifier,
            backgroundBrush = brushRed,
            onClose = onClose,
            title = title,
            image = image,
            body = body,
            buttonText = buttonText,
            onAction = onAction
        )
    }
}

@Composable
fun MessageDialogScreen(
    model: MessageViewModel,
    source: String,
    modifier: Modifier = Modifier,
    close: () -> Unit
) {
    val messageViewState by model.messageViewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val imageLoader = SingletonImageLoader.get(context)

    // This is null unless the state is Success, in which case imageUrl is null and the request is
    // built with null data.
    val successRecord = (messageViewState as? MessageViewState.Success)?.record
    val imageUrl = successRecord?.message?.imageUrl
    var imageLoadResult: ImageResult? by remember(imageUrl) { mutableStateOf(null) }
    val imageRequest = ImageRequest.Builder(context)
        .data(data = imageUrl)
        .build()

    // SideEffect runs after every successful composition, so the source is pushed to the model on
    // each recomposition, not only on first display.
    SideEffect {
        model.setSource(source)
    }

    // The load runs again only when the URL changes. A new URL starts with an empty
    // imageLoadResult until the new load finishes.
    LaunchedEffect(key1 = imageUrl) {
        imageLoadResult = imageLoader.execute(imageRequest)
    }

    // A drawable is taken from any result that carries an image, so an ErrorResult holding an
    // error image still becomes ImageDrawable, because that branch is checked first.
    val drawable = imageLoadResult?.image?.asDrawable(resources = LocalResources.current)
    val messageImage = when {
        drawable != null -> `MessageImage$ImageDrawable`(drawable)
        imageLoadResult is ErrorResult -> `MessageImage$Error`.INSTANCE
        else -> `MessageImage$InProgress`.INSTANCE
    }

    // A loaded message is shown only after its image has finished loading
    val actualMessageViewState = when {
        // An ErrorResult counts as finished, so a message whose image failed is still shown, with
        // the Error image state.
        messageViewState is MessageViewState.Success && messageImage is `MessageImage$InProgress` -> MessageViewState.Loading
        else -> messageViewState
    }
    when (actualMessageViewState) {
        is MessageViewState.OpenUri -> {
            // Running the URI opening after composition keeps the context launch and the close
            // callback out of the composition pass itself.
            SideEffect {
                openUri(context, actualMessageViewState, close)
            }
        }

        is MessageViewState.Success -> {
            val actualSuccess = actualMessageViewState as MessageViewState.Success

            // Back presses and outside taps go through the same onMessageClose path as the close
            // button.
            Dialog(
                onDismissRequest = {
                    onMessageClose(actualSuccess, model)
                }
            ) {
                // For every message type, onAction first enqueues a MarkMessageReadWorker with the
                // message id under the model's connectivity constraints and writes status 1. Only
                // then does it pick the next input by type.
                MessageDialogContent(
                    imageUrl = imageUrl,
                    imageState = messageImage,
                    successState = actualMessageViewState,
                    model = model,
                    onClose = {
                        onMessageClose(actualSuccess, model)
                    },
                    onAction = {
                        val record = actualSuccess.record
                        val messageId = record.id
                        val cycleNowWork = model.cycleNowWork
                        val requireConnected = cycleNowWork.requireConnected
                        val markReadRequest = OneTimeWorkRequestBuilder<MarkMessageReadWorker>()
                            .addTag("mark-message-read-tag")
                            .setInputData(workDataOf("mark-message-read-in-app-id" to messageId))
                            .setConstraints(requireConnected)
                            .build()
                        cycleNowWork.workManager.enqueue(markReadRequest)
                        model.messageRepository.updateMessageStatus(1, messageId)
                        val message = record.message
                        val input: MessageViewStateInput = when (message.type) {
                            // Types 0 and 1 use the action URI. A null, empty or whitespace-only
                            // value, for example "  ", is rejected by takeIf, logs
                            // MessageUseDefaultAction and closes with no text.
                            0, 1 -> {
                                val actionUri = message.actionUri
                                    ?.takeIf { !it.isBlank() }
                                    ?.let { Uri.parse(it) }
                                if (actionUri == null) {
                                    AnswersUtils.logEvent(
                                        GeneratedAnalyticsEvent("MessageUseDefaultAction", mapOf("id" to StringValue(messageId)))
                                    )
                                    MessageViewStateInput.Close(null)
                                } else {
                                    AnswersUtils.logEvent(
                                        GeneratedAnalyticsEvent("MessageOpenUri", mapOf("id" to StringValue(messageId)))
                                    )
                                    MessageViewStateInput.OpenUri(actionUri)
                                }
                            }

                            // Types 2 and 3 are polls. Status -1, the MessageSendSurvey event and
                            // the poll_recorded close all happen even when no option was selected.
                            3, 2 -> {
                                val selectedOptions = model.pollVotes.value
                                // The vote work is enqueued only when at least one option is
                                // selected; a null or empty list skips it.
                                if (!selectedOptions.isNullOrEmpty()) {
                                    Timber.v("selected items %s", model.pollVotes)
                                    // Only each option's value is sent, passed as an array under
                                    // "poll-vote-values" together with the message id.
                                    val values = selectedOptions.map { it.value }
                                    val pollVoteRequest = OneTimeWorkRequestBuilder<PollVoteWorker>()
                                        .addTag("poll-vote-worker")
                                        .setInputData(
                                            workDataOf(
                                                "poll-vote-id" to messageId,
                                                "poll-vote-values" to values.toTypedArray()
                                            )
                                        )
                                        .setConstraints(requireConnected)
                                        .build()
                                    cycleNowWork.workManager.enqueue(pollVoteRequest)
                                }
                                // This write follows the status 1 written earlier in the same
                                // callback, so a poll's final status is -1.
                                model.messageRepository.updateMessageStatus(-1, messageId)
                                AnswersUtils.logEvent(
                                    GeneratedAnalyticsEvent("MessageSendSurvey", mapOf("id" to StringValue(messageId)))
                                )
                                MessageViewStateInput.Close(R.string.poll_recorded)
                            }

                            else -> {
                                // Unknown types still got the mark-read work and status 1 above,
                                // and they close with no text.
                                Timber.w("Invalid message type %s", record)
                                MessageViewStateInput.Close(null)
                            }
                        }
                        model.stateInput.value = input
                    }
                )
            }
        }

        is MessageViewState.Loading -> {
            // Dismissing the loading dialog calls close directly, with no analytics event and no
            // status change, because no message record is available yet.
            Dialog(
                onDismissRequest = { close() }
            ) {
                LoadingContent()
            }
        }

        is MessageViewState.Close -> {
            // Closing happens after composition because it calls back into the caller and uses the
            // Android context.
            SideEffect {
                closeMessage(actualMessageViewState, close, context)
            }
        }

        is MessageViewState.Error -> {
            // An error state closes silently, with no status update or event.
            SideEffect {
                close()
            }
        }
    }
}

/**
 * Used both by the close button and by dialog dismissal. It logs MessageDismiss, writes status 1
 * and requests Close with no text. Unlike onAction, it enqueues no mark-read work.
 */
private fun onMessageClose(
    actualSuccess: MessageViewState.Success,
    model: MessageViewModel
) {
    val messageId = actualSuccess.record.id
    val params = mapOf("id" to StringValue(messageId))
    val dismissAnalyticsEvent = GeneratedAnalyticsEvent("MessageDismiss", params)
    AnswersUtils.logEvent(dismissAnalyticsEvent)
    model.messageRepository.updateMessageStatus(1, messageId)
    model.stateInput.value = MessageViewStateInput.Close(null)
}
