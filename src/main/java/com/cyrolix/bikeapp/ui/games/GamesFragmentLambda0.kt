/*
 * Turns a dialog button press into one of three actions, set by the constructor that built the
 * listener. It can launch a competition coroutine in a GamesFragment, upload a record to a
 * competition track from a RideDetailFragment, or record a smart-feedback choice. The three values
 * are kept as Any and cast back in onClick, so each branch relies on the order its constructor
 * stored them in.
 */
package com.cyrolix.bikeapp.ui.games

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.ui.history.RideDetailFragment
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import kotlinx.coroutines.launch
import timber.log.Timber

// One click listener shared by several dialogs; classId selects which one it acts for.
class GamesFragmentLambda0 private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : DialogInterface.OnClickListener {

    constructor(fragment: GamesFragment, binding: AppbarBinding, competition: Competition) :
        this(0, fragment, binding, competition)

    constructor(fragment: RideDetailFragment, record: FullRecord, track: CompetitionTrack) :
        this(1, fragment, record, track)

    constructor(actionName: String, dialogs: SmartFeedbackDialogs, status: SmartFeedbackStatus) :
        this(2, actionName, dialogs, status)

    /**
     * The which argument is ignored, so every button of the dialog runs the same action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                val fragment = first as GamesFragment
                val binding = second as AppbarBinding
                val competition = third as Competition
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle ends, and it also receives the dialog that was clicked.
                fragment.lifecycleScope.launch(
                    block = `GamesFragment$openCodeDialog$1$1$1`(binding, fragment, competition, dialog, null)
                )
            }
            1 -> {
                val fragment = first as RideDetailFragment
                val record = second as FullRecord
                val track = third as CompetitionTrack
                // The upload is always tagged with the fixed source label "trip_from".
                fragment.uploadToCompetition(record, track, "trip_from")
            }
            else -> {
                val actionName = first as String
                val dialogs = second as SmartFeedbackDialogs
                val status = third as SmartFeedbackStatus
                AnswersUtils.logEvent("SmartFeedback", actionName, null)
                dialog.dismiss()
                // The status is saved before showSmartFeedback runs, so the stored preference
                // already matches the status being shown.
                dialogs.feedbackPreferences.setSmartFeedbackStatus(status)
                Timber.d("write feedback status -- %s", status)
                dialogs.showSmartFeedback(status)
            }
        }
    }
}
