/*
 * Pushes edits from the planned-ride name and description fields into the fragment's view model.
 * Type 0 updates the name and any other type the description. Only afterTextChanged does any work,
 * and a null Editable counts as empty text.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.text.Editable
import android.text.TextWatcher

internal class PlannedRideTextWatcher(private val fragment: PlannedRideEditFragment, private val type: Int) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                val text = editable?.toString() ?: ""
                val impl = viewModel._name
                // The value is written only when the text differs, so a field that already matches
                // the model causes no assignment.
                if (impl.value != text) {
                    impl.value = text
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                val text = editable?.toString() ?: ""
                val impl = viewModel._description
                if (impl.value != text) {
                    impl.value = text
                }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
