/*
 * Turns a dialog button click into a queued plan-feedback upload. It reads four checked states and
 * one text entry from the bound views into a PlanFeedback and serializes it to JSON. It then hands
 * the JSON to WorkManager as a one-time PlanFeedbackWorker job, under the connectivity constraints
 * held by CycleNowWork. The upload runs later as background work, not inside the click handler.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.PlanFeedback
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.rides.PlanFeedbackWorker
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragmentExternalSyntheticLambda105
import kotlinx.serialization.json.Json

class PlanFeedbackDialogExternalSyntheticLambda1(
    val binding: TripItemBinding,
    val planId: String,
    val routeId: String,
    val routeChoiceLambda: RouteChoiceFragmentExternalSyntheticLambda105,
    val view: View,
) : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored, so any button wired to this listener queues the same
     * feedback.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val binding = this.binding
        val planFeedback = PlanFeedback(
            planId,
            routeId,
            null,
            null,
            (binding.tripName as FeedbackItemView).isChecked,
            (binding.rootView as FeedbackItemView).isChecked,
            (binding.tripCharacteristic as FeedbackItemView).isChecked,
            (binding.tripToStart as FeedbackItemView).isChecked,
            null,
            (binding.tripPhoto as EditText).text.toString(),
        )
        val cycleNowWork: CycleNowWork = routeChoiceLambda.`f$0`.cycleNowWork
        // Builds a one-time work request for PlanFeedbackWorker carrying the feedback as JSON
        val builder = OneTimeWorkRequest.Builder(PlanFeedbackWorker::class.java)
        builder.addTag("plan-feedback-worker")
        val map = LinkedHashMap<String, Any?>()
        // The whole feedback travels as one JSON string under this key because WorkManager Data
        // holds only simple values such as strings.
        map["plan-feedback-json"] = Json.encodeToString(PlanFeedback.serializer(), planFeedback)
        val data = Data.Builder().putAll(map).build()
        builder.setInputData(data)
        // The request waits until the constraints in cycleNowWork.requireConnected are met before
        // the worker runs.
        builder.setConstraints(cycleNowWork.requireConnected)
        val request: OneTimeWorkRequest = builder.build()
        cycleNowWork.workManager.enqueue(request)
        // The snackbar shows as soon as the request is queued, before the upload itself happens. A
        // duration of 0 equals Snackbar.LENGTH_LONG.
        Snackbar.make(view, view.resources.getText(R.string.feedback_saved), 0).show()
    }
}
