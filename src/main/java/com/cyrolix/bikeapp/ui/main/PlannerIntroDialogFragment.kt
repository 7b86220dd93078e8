package com.cyrolix.bikeapp.ui.main

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R

/**
 * Shown by HomeFragment when the route search action button is used on the planner tab: the
 * planner's introduction, closed with OK.
 */
class PlannerIntroDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.planner_intro_title)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        const val TAG = "PlannerIntroDialogFragment"
    }
}
