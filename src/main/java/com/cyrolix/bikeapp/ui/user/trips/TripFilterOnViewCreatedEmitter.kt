/*
 * Writes each value from the filter view model's flows into the TripFilter fragment's bound views:
 * the area label, the bike type label with its icon, and the partner switch. Selector 0 expects a
 * nullable AreaWire, 1 a nullable ModeOfTransport and any other a nullable String, so the selector
 * must match the flow being collected. Every branch reads _binding with !!, so an emission while
 * _binding is null throws.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import coil3.network.internal.getModeOfTransportIcon
import coil3.network.internal.getModeOfTransportName

import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes one filter value into the view, chosen by selector. The click listener is set
 * again on every emission.
 */
class TripFilterOnViewCreatedEmitter(val tripFilter: TripFilter, val selector: Byte) : FlowCollector<Any?> {

    override suspend fun emit(obj: Any?) {
        when (selector.toInt()) {
            0 -> {
                val selectedArea = obj as AreaWire?
                val appCompatTextView: TextView = tripFilter._binding!!.rootView as AppCompatTextView
                // A null area shows the trip_any_area string.
                appCompatTextView.text = selectedArea?.name ?: tripFilter.getString(R.string.trip_any_area)
                (tripFilter._binding!!.rootView as AppCompatTextView).setOnClickListener(TripFilterClickListener(tripFilter, 0))
            }
            1 -> {
                val modeOfTransport = obj as ModeOfTransport?
                val textView = tripFilter._binding!!.timestamp as TextView
                // A null mode is passed on as UNKNOWN together with the any_bike string resource.
                textView.text = getModeOfTransportName(modeOfTransport ?: ModeOfTransport.UNKNOWN, R.string.any_bike)
                val textView2 = tripFilter._binding!!.timestamp as TextView
                // Layout direction 0 is View.LAYOUT_DIRECTION_LTR, so for right-to-left the left
                // and right drawables swap; the zeros for top and bottom set no drawable.
                val modeOfTransportIcon = getModeOfTransportIcon(modeOfTransport ?: ModeOfTransport.UNKNOWN)
                // The bike icon sits at the start and the chevron at the end, whatever the layout direction.
                textView2.setCompoundDrawablesWithIntrinsicBounds(
                    if (textView2.layoutDirection == 0) modeOfTransportIcon else R.drawable.chevron_right_24,
                    0,
                    if (textView2.layoutDirection == 0) R.drawable.chevron_right_24 else modeOfTransportIcon,
                    0,
                )
                (tripFilter._binding!!.timestamp as TextView).setOnClickListener(TripFilterClickListener(tripFilter, 1))
            }
            else -> {
                // The switch is checked exactly when a partner id is present, and setting
                // isChecked notifies any checked-change listener on it.
                val partnerId = obj as String?
                (tripFilter._binding!!.trackLabelIcon as SwitchMaterial).isChecked = partnerId != null
            }
        }
    }
}
