/*
 * When a dialog button is clicked, it reads the feedback choices and the comment from the bound
 * views. It packs them with the session and plan ids into a PlanFeedback. It then queues a
 * one-time background work request that carries this feedback as JSON, and shows a confirmation
 * snackbar. The which argument is not read, so any button wired to this listener submits.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.PlanFeedback
import com.cyrolix.bikeapp.cyclenow.rides.PlanFeedbackWorker
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import kotlinx.serialization.json.Json

class PlanFeedbackSubmitListener(
    private val binding: TripItemBinding,
    private val sessionId: String,
    private val planId: String,
    private val fragment: RouteChoiceFragment,
    private val view: View
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The binding's views are read by position (dialog_plan_feedback bound as the route choice
        // binds it): rootView is "bad profile correspondence", tripCharacteristic "dangerous
        // places", tripName "forbidden manoeuvres", tripToStart "pavement when not needed",
        // tripPhoto the comment. Each cast throws if the view has another type.
        val feedback = PlanFeedback(
            responseId = sessionId,
            planId = planId,
            forbiddenManoeuvers = (binding.tripName as FeedbackItemView).isChecked,
            badProfileCorrespondence = (binding.rootView as FeedbackItemView).isChecked,
            dangerousPlaces = (binding.tripCharacteristic as FeedbackItemView).isChecked,
            pavementWhenNotNeeded = (binding.tripToStart as FeedbackItemView).isChecked,
            textualFeedback = (binding.tripPhoto as EditText).text.toString(),
        )
        // The fragment's work settings are read at click time and supply both the connectivity
        // constraint and the WorkManager instance.
        val cycleNowWork = fragment.cycleNowWork
        // The tag groups these requests so they can be queried or cancelled together. The
        // JSON-encoded feedback is stored under the key "plan-feedback-json" and is the only input
        // the request carries.
        val request = OneTimeWorkRequestBuilder<PlanFeedbackWorker>()
            .addTag("plan-feedback-worker")
            .setInputData(
                Data.Builder()
                    .putString("plan-feedback-json", Json.encodeToString(PlanFeedback.serializer(), feedback))
                    .build()
            )
            .setConstraints(cycleNowWork.requireConnected)
            .build()
        // A plain enqueue, not unique work, so each click adds a separate request and repeated
        // submissions are not merged.
        cycleNowWork.workManager.enqueue(request)
        // The snackbar appears as soon as the request is queued, before the network constraint
        // lets the work run.
        Snackbar.make(view, view.resources.getText(R.string.feedback_saved), Snackbar.LENGTH_LONG).show()
    }
}
