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
import com.cyrolix.bikeapp.databinding.RowRideItemBinding
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import kotlinx.serialization.json.Json

/**
 * Dialog button handler that reads the feedback form and queues it for background upload.
 */
class PlanFeedbackSubmitListener(
    private val binding: RowRideItemBinding,
    private val sessionId: String,
    private val planId: String,
    private val fragment: RouteChoiceFragment,
    private val view: View
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The binding's views are read by position, not by name: statusIcons is the incorrect-time
        // item, timestamp the preferences item, twoLinePrimaryText "other", twoLineSecondaryText
        // wrong route. Each cast throws if the view has another type.
        val feedback = PlanFeedback(
            sessionId = sessionId,
            planId = planId,
            isIncorrectTime = (binding.statusIcons as FeedbackItemView).isChecked,
            isIncorrectPreferences = (binding.timestamp as FeedbackItemView).isChecked,
            isOther = (binding.twoLinePrimaryText as FeedbackItemView).isChecked,
            isWrongRoute = (binding.twoLineSecondaryText as FeedbackItemView).isChecked,
            comment = (binding.trackLabelIcon as EditText).text.toString(),
        )
        val cycleNowWork = fragment.cycleNowWork
        // The key "plan-feedback-json" must match what PlanFeedbackWorker reads.
        val request = OneTimeWorkRequestBuilder<PlanFeedbackWorker>()
            .addTag("plan-feedback-worker")
            .setInputData(
                Data.Builder()
                    .putString("plan-feedback-json", Json.encodeToString(PlanFeedback.serializer(), feedback))
                    .build()
            )
            .setConstraints(cycleNowWork.requireConnected)
            .build()
        cycleNowWork.workManager.enqueue(request)
        // Shown right after enqueueing, before the upload has run.
        Snackbar.make(view, view.resources.getText(R.string.feedback_saved), Snackbar.LENGTH_LONG).show()
    }
}
