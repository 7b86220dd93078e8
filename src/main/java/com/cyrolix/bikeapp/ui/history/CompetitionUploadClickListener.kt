/*
 * Handles a click that uploads one ride record to a competition track: it either calls the
 * fragment's upload directly or first shows a confirmation dialog whose Send button passes the
 * same record and track to GamesFragmentSendListener.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.ui.games.GamesFragmentSendListener

class CompetitionUploadClickListener(
    private val fragment: RideDetailFragment,
    private val record: FullRecord,
    private val track: CompetitionTrack,
    private val classId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 asks for confirmation before sending, any other id uploads right away
        when (classId) {
            0 -> {
                // requireContext throws if the fragment is detached, and Cancel has a null
                // listener, so it only dismisses the dialog.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(R.string.competition_testing_upload)
                    .setPositiveButton(R.string.send, GamesFragmentSendListener(fragment, record, track))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            else -> fragment.uploadToCompetition(record, track, "trip_from")
        }
    }
}
