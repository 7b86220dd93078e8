/*
 * Keeps the state of the feedback form and turns a submission into background upload work. Callers
 * set selectedSubcategory, validUntil and acceptsCardPayment before reportFeedback reads them into
 * a report. The report is sent as JSON to a one-off worker that needs a network connection. The
 * work's state is then mirrored into feedbackResult until the work ends.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.await
import androidx.work.workDataOf
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.community.UploadReportWorker
import com.cyrolix.bikeapp.data.model.MapObjectDto
import com.cyrolix.bikeapp.data.model.MapObjectReport
import com.cyrolix.bikeapp.data.repository.LayersRepository
import com.cyrolix.bikeapp.persistence.model.Place
import kotlin.time.Instant
import kotlinx.coroutines.flow.transformWhile
import kotlinx.serialization.json.Json

class FeedbackViewModel(
    application: Application,
    val cycleNowWork: CycleNowWork
) : AndroidViewModel(application) {

    /**
     * Work states map as ENQUEUED to SAVED, RUNNING to LOADING and SUCCEEDED to UPLOADED. Every
     * other state, or no work info at all, maps to ERROR.
     */
    enum class FeedbackResult {
        SAVED, UPLOADED, LOADING, ERROR
    }

    val selectedCategory = MutableLiveData<FeedbackCategory?>()
    val submitEnabled = MutableLiveData(false)

    val categories = LayersRepository.categoriesForFeedback

    var selectedSubcategory: FeedbackSubcategory? = null

    var validUntil: Instant? = null

    /**
     * Both names refer to the same object. A null value means unknown and is sent as UNKNOWN.
     */
    val _acceptsCardPayment = MutableLiveData<Boolean?>()
    val acceptsCardPayment = _acceptsCardPayment

    /** The state of the last report's upload work. */
    val feedbackResult = MutableLiveData<FeedbackResult>()

    /**
     * Reports the picked subcategory at [place], with the name and comment typed in the form of
     * [button], through UploadReportWorker (it waits for a network); [feedbackResult] follows the
     * work until it has finished.
     */
    suspend fun reportFeedback(place: Place, button: Button) {
        // With no subcategory picked, nothing is enqueued and feedbackResult stays unchanged.
        val subcategory = selectedSubcategory ?: return
        // The button's direct parent must contain et_name and et_comment, or the casts below fail.
        // The name is sent as typed, even if empty, while a blank comment becomes null.
        val form = button.parent as View
        val report = MapObjectReport(
            place.location,
            subcategory.id,
            (form.findViewById<View>(R.id.et_name) as TextView).text.toString(),
            (form.findViewById<View>(R.id.et_comment) as TextView).text.toString().ifBlank { null },
            validUntil,
            when (acceptsCardPayment.value) {
                true -> MapObjectDto.AcceptsCardPayment.YES
                false -> MapObjectDto.AcceptsCardPayment.NO
                null -> MapObjectDto.AcceptsCardPayment.UNKNOWN
            },
        )
        val request = OneTimeWorkRequestBuilder<UploadReportWorker>()
            .setConstraints(cycleNowWork.requireConnected)
            .setInputData(workDataOf(UploadReportWorker.KEY_REPORT_JSON to Json.encodeToString(report)))
            .build()
        // This waits for the enqueue to complete before the state of request.id is observed.
        cycleNowWork.workManager.enqueue(request).await()
        cycleNowWork.workManager.getWorkInfoByIdFlow(request.id)
            .transformWhile { info ->
                emit(
                    when (info?.state) {
                        WorkInfo.State.ENQUEUED -> FeedbackResult.SAVED
                        WorkInfo.State.RUNNING -> FeedbackResult.LOADING
                        WorkInfo.State.SUCCEEDED -> FeedbackResult.UPLOADED
                        else -> FeedbackResult.ERROR
                    }
                )
                // The mapped state is emitted first, and collection stops once the work has
                // finished. For example, ENQUEUED then RUNNING then SUCCEEDED yields SAVED,
                // LOADING, UPLOADED, and then the function returns. BLOCKED emits ERROR but is not
                // finished, so watching continues.
                info != null && !info.state.isFinished
            }
            .collect { feedbackResult.value = it }
    }
}
