/*
 * When a dialog is dismissed, this reports the given badge as dismissed to the badge repository by
 * launching the call in the repository's applicationScope.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.content.DialogInterface
import com.cyrolix.bikeapp.core.data.model.Badge
import kotlinx.coroutines.launch

internal class BadgeDismissListener(private val fragment: ExploreFragment, private val badge: Badge) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        val badgesViewModel = fragment.badgesViewModel

        val app = badgesViewModel.badgeRepository
        (app.applicationScope).launch {
            app.onBadgeDismissed(badge)
        }
    }
}
