/*
 * Submits a ride record and its optional title to a competition track when a dialog button is
 * pressed.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.pojos.FullRecord
import kotlinx.coroutines.launch

class RideDetailDialogClickListener(
    private val fragment: RideDetailFragment,
    private val record: FullRecord,
    private val track: CompetitionTrack,
    private val rideTitle: String?,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // The button index is ignored, and the work runs in the view lifecycle scope, so it is
        // cancelled if the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.submitRecordToCompetitionTrack(record, track, rideTitle)
        }
    }
}
