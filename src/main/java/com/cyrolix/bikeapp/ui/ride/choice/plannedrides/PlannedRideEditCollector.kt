/*
 * Mirrors each value emitted by a view-model flow into one widget of the planned-ride edit form,
 * with classId choosing the widget. Text fields are rewritten only when their text differs. Date,
 * time and speed values are formatted for display, or replaced by a "not set" string when null.
 * Boolean values drive a privacy label and icon, or a switch and a group's visibility. Each
 * emitted value must have the type its branch casts to, and fragment.binding must be available on
 * every emit.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import androidx.constraintlayout.widget.Group
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime

class PlannedRideEditCollector(val fragment: PlannedRideEditFragment, val classId: Int) : FlowCollector<Any?> {
    // classId selects which form field this collector keeps in sync with the view model
    override suspend fun emit(value: Any?) {
        // Any classId other than 0 to 5 falls to the else branch. It needs a non-null Boolean,
        // checks the switch, and sets the group's visibility to 0 (VISIBLE) when true or 8 (GONE)
        // when false.
        when (classId) {
            // The equality check skips setting text the field already shows. setTextKeepState
            // keeps the view's saved state while replacing the text. A null value differs from any
            // text, so it clears the field.
            0 ->
                if ((fragment.binding.tvConsentsCheckbox as TextInputEditText).text.toString() != value) {
                    (fragment.binding.tvConsentsCheckbox as TextInputEditText).setTextKeepState(value as String?)
                } else {
                }
            1 ->
                if ((fragment.binding.description as TextInputEditText).text.toString() != value) {
                    (fragment.binding.description as TextInputEditText).setTextKeepState(value as String?)
                } else {
                }
            2 -> {
                // MEDIUM is the locale's medium date style, so the shown text depends on the
                // device locale.
                val localDate = value as LocalDate?
                if (localDate != null) {
                    (fragment.binding.tvConsentsCheckboxRequired as PlannerDropdownView)
                        .setValueText(localDate.toJavaLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
                } else {
                    (fragment.binding.tvConsentsCheckboxRequired as PlannerDropdownView)
                        .setValueResource(R.string.value_not_set_date)
                }
            }
            3 -> {
                val localTime = value as LocalTime?
                if (localTime != null) {
                    (fragment.binding.splitLayout as PlannerDropdownView)
                        .setValueText(localTime.toJavaLocalTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
                } else {
                    (fragment.binding.splitLayout as PlannerDropdownView).setValueResource(R.string.value_not_set_time)
                }
            }
            4 -> {
                val averageSpeedKmH = value as Double?
                if (averageSpeedKmH != null) {
                    // The speed is narrowed to Float before formatting, so any precision beyond
                    // Float is lost.
                    val speedText = fragment.distanceFormatter.speed(averageSpeedKmH.toFloat()).toSimpleString()
                    (fragment.binding.tvConsentsImplicit as PlannerDropdownView).setValueText(speedText)
                } else {
                    (fragment.binding.tvConsentsImplicit as PlannerDropdownView)
                        .setValueResource(R.string.schedule_trip_speed_not_set)
                }
            }
            // The value is cast to a non-null Boolean. True gives the public label with the
            // open-lock icon; false gives the private label with the closed-lock icon.
            5 -> (fragment.binding.layoutActions as PlannerDropdownView).setValueResource(if ((value as Boolean)) R.string.schedule_trip_privacy_public else R.string.schedule_trip_privacy_private).also { (fragment.binding.layoutActions as PlannerDropdownView).setIconResource(if ((value as Boolean)) R.drawable.ic_lock_open_24 else R.drawable.ic_lock_24) }
            else -> {
                (fragment.binding.pbLogin as SwitchMaterial).setChecked((value as Boolean))
                (fragment.binding.groupConsentsCheckbox as Group).setVisibility(if ((value as Boolean)) 0 else 8)
            }
        }
    }
}
