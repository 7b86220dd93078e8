/*
 * Positive-button handler of the plan feedback dialog. It copies the checked states and free text
 * from the binding into a PlanFeedback and serializes it to JSON. It then queues a one-time
 * PlanFeedbackWorker under the connectivity constraints of CycleNowWork, and confirms with a
 * toast.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

import androidx.work.Data
import androidx.work.OneTimeWorkRequest

import com.google.gson.Gson
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.PlanFeedback
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.rides.PlanFeedbackWorker
import com.cyrolix.bikeapp.databinding.ItemWaypointBinding
import com.cyrolix.bikeapp.ui.user.ProfileActivityLambda17

class PlanFeedbackDialogLambda0(
    private val responseId: String,
    private val planId: Int?,
    private val binding: ItemWaypointBinding,
    private val send: PlanFeedbackDialogOnSend,
    private val context: Context?
) : DialogInterface.OnClickListener {
    /**
     * which is ignored; this listener is tied to a single button.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val planFeedback = PlanFeedback.Builder()
            .responseId(responseId)
            .planId(planId)
            .badProfileCorrespondence(binding.ivClose.isChecked)
            .dangerousPlaces(binding.ivDrag.isChecked)
            .forbiddenManoeuvers(binding.ivPlaceIcon.isChecked)
            .pavementWhenNotNeeded(binding.tvTitle.isChecked)
            .textualFeedback(binding.viewItem.text.toString())
            .build()

        // Throws ClassCastException unless send is a ProfileActivityLambda17 whose work is a
        // CycleNowWork.
        val work = (send as ProfileActivityLambda17).work as CycleNowWork
        // WorkManager Data holds only primitives and strings, so the feedback travels as one JSON
        // string.
        val inputData = Data.Builder()
            .putString("plan-feedback-json", Gson().toJson(planFeedback))
            .build()
        val request = OneTimeWorkRequest.Builder(PlanFeedbackWorker::class.java)
            .addTag("plan-feedback-worker")
            .setInputData(inputData)
            .setConstraints(work.requireConnected)
            .build()
        work.workManager.enqueue(request)
        work.workManager.getWorkInfoByIdLiveData(request.id)

        // The toast is shown as soon as the work is queued, before any upload runs.
        Toast.makeText(context, R.string.feedback_saved, Toast.LENGTH_LONG).show()
    }
}
