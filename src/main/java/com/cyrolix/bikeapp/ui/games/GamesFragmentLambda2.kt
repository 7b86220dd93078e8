/*
 * Whenever the dialog closes, by a button, cancel or code, stops the adapter's progress indicator
 * for this competition's id.
 */
package com.cyrolix.bikeapp.ui.games

import android.content.DialogInterface
import com.cyrolix.bikeapp.core.data.model.Competition

class GamesFragmentLambda2(
    private val fragment: GamesFragment,
    private val competition: Competition
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.competitionAdapter.finishProgress(competition.id)
    }
}
