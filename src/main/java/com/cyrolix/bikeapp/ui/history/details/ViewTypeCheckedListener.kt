/*
 * Maps a toggle's checked state onto the ride details view type and pushes that type to the
 * fragment's data view model.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.widget.CompoundButton

internal class ViewTypeCheckedListener(
    private val fragment: RideDetailsFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val type = if (isChecked) ViewType.STRESS else ViewType.DEFAULT
        fragment.dataViewModel.setViewType(type)
    }
}
