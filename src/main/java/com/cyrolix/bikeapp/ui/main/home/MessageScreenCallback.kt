/*
 * Callback whose behaviour depends on classId: 0 stores the chosen poll options, 1 handles the
 * message's main action, and any other value dismisses the message. For the main action, it first
 * queues a WorkManager job that marks the message read, using the constraints from cycleNowWork.
 * It then writes a status and, depending on the message type, either opens an action URI or closes
 * the sheet. For poll types it submits the votes that the classId 0 path stored in pollVotes, then
 * closes with a confirmation string.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.net.Uri
import androidx.collection.ArraySet
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.communication.MarkMessageReadWorker
import com.cyrolix.bikeapp.cyclenow.communication.PollVoteWorker
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.PollOption
import timber.log.Timber

class MessageScreenMessageScreenClosure3x1x1(
  private val viewModel: MessageViewModel,
  private val classId: Int,
) : (Any?) -> Unit {

  override fun invoke(param: Any?) {
    when (this.classId) {
      0 -> {
        // This builds a fresh ArraySet from the incoming set. param must be a Set<PollOption>, or
        // the cast fails at runtime.
        viewModel.pollVotes.value = ArraySet<PollOption>(0).apply { addAll(param as Set<PollOption>) }
      }
      1 -> {
        val state = viewModel.cycleNowWork
        val requireConnected = state.requireConnected
        // The MessageRecord cast in the input data throws if param is anything else. Once it
        // succeeds, param is smart-cast for the rest of this branch.
        val oneTimeWorkRequest =
          OneTimeWorkRequest.Builder(MarkMessageReadWorker::class.java)
            .addTag("mark-message-read-tag")
            .setInputData(
              workDataOf("mark-message-read-in-app-id" to (param as MessageRecord).id)
            )
            .setConstraints(requireConnected)
            .build()
        val workManager = state.workManager
        workManager.enqueue(oneTimeWorkRequest)
        workManager.getWorkInfoByIdFlow(oneTimeWorkRequest.id)

        // Status 1 is written for every type, before the type check. The poll branch overwrites it
        // with -1.
        viewModel.messageRepository.updateMessageStatus(1, param.id)
        // Types 0 and 1 follow the action URI, and types 2 and 3 submit poll votes. Any other type
        // logs a warning and closes without a message.
        when (param.message.type) {
          0,
          1, -> {
            // A null or blank actionUri becomes null; for example, "  " yields null. That sends
            // control to the default-action close path.
            val actionUri: Uri? =
              param.message.actionUri?.run {
                if (isNotBlank()) {
                  Uri.parse(this)
                } else null
              }
            if (actionUri == null) {
              AnswersUtils.logEvent(
                AnalyticsEvent.Message.Show(
                  "MessageUseDefaultAction",
                  mapOf("id" to StringValue(param.id))))
              viewModel.stateInput.value = MessageViewStateInput.Close(null)
            } else {
              AnswersUtils.logEvent(
                AnalyticsEvent.Message.Show(
                  "MessageOpenUri",
                  mapOf("id" to StringValue(param.id))))
              viewModel.stateInput.value = MessageViewStateInput.OpenUri(actionUri)
            }
          }
          2,
          3, -> {
            // With no stored selection, no vote job is queued. The message is still marked -1 and
            // closed with the poll_recorded text.
            val poll = viewModel.pollVotes.value
            if (poll != null &&
              poll.isNotEmpty()) {
              Timber.v("selected items %s", viewModel.pollVotes)
              val selectedValues = poll
              // Each selected option contributes its value string. For example, two selected
              // options give a two-element array in the worker input.
              val selectedItems = ArrayList<String>(selectedValues.size)
              for (option in selectedValues) {
                selectedItems.add(option.value)
              }
              val oneTimeWorkRequest2 =
                OneTimeWorkRequest.Builder(PollVoteWorker::class.java)
                  .addTag("poll-vote-worker")
                  .setInputData(
                    workDataOf(
                      "poll-vote-id" to param.id,
                      "poll-vote-values" to selectedItems.toTypedArray(),
                    )
                  )
                  .setConstraints(requireConnected)
                  .build()
              workManager.enqueue(oneTimeWorkRequest2)
              workManager.getWorkInfoByIdFlow(oneTimeWorkRequest2.id)
            }
            // This overrides the status 1 written before the type switch.
            viewModel.messageRepository.updateMessageStatus(-1, param.id)
            AnswersUtils.logEvent(
              AnalyticsEvent.Message.Show(
                "MessageSendSurvey",
                mapOf("id" to StringValue(param.id))))
            viewModel.stateInput.value =
              MessageViewStateInput.Close(R.string.poll_recorded)
          }
          else -> {
            Timber.w("Invalid message type %s", param)
            viewModel.stateInput.value = MessageViewStateInput.Close(null)
          }
        }
      }
      else -> {
        // Any classId other than 0 or 1 hands the record to onDismiss. param must be a
        // MessageRecord here.
        viewModel.onDismiss(param as MessageRecord)
      }
    }
  }
}
