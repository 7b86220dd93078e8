/*
 * Handles a competition upload click for one ride record and track in the same way as
 * CompetitionUploadClickListener, except that confirmation goes through RideDetailSendListener.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.pojos.FullRecord

class CompetitionUploadNoSourceClickListener(
    private val fragment: RideDetailFragment,
    private val record: FullRecord,
    private val track: CompetitionTrack,
    private val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 asks for confirmation before sending, any other id uploads right away
        when (classId) {
            0 -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(R.string.competition_testing_upload)
                    .setPositiveButton(R.string.send, RideDetailSendListener(fragment, record, track))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            else -> fragment.uploadToCompetition(record, track, null)
        }
    }
}
