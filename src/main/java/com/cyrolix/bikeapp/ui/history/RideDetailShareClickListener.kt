/*
 * Handles a share dialog choice and ignores which button was pressed. It draws the ride route in a
 * coroutine on the fragment's view lifecycle, then opens the share sheet with or without the drawn
 * result.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.DialogInterface

import androidx.lifecycle.coroutineScope

import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.pojos.FullRecord

import kotlinx.coroutines.launch

internal class RideDetailShareClickListener(
    private val fragment: RideDetailFragment,
    private val record: FullRecord,
    private val track: CompetitionTrack,
    private val shareText: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Screen density serves as the pixel ratio, for example 2.0 on an xhdpi screen.
            val pixelRatio = fragment.resources.displayMetrics.density.toDouble()
            val route = fragment.doDrawRoute(record, track, pixelRatio, fragment.context?.createThemedContext())

            // With no route drawn, sharing falls back to an empty first argument and both flags
            // set to false.
            if (route == null) {
                fragment.doShareImageSheet("", shareText, false, false)
            } else {
                fragment.doShareImageSheet(route.first, shareText, true, true)
                // This is recycled only after doShareImageSheet has returned.
                route.second.recycle()
            }
        }
    }
}
