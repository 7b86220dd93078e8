/*
 * Keeps a mutable category set in step with a multi-choice dialog: each toggle takes the category
 * name at the clicked index, adding it when checked and removing it otherwise.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.content.DialogInterface

class TripPickerCategoryChoiceListener(
    private val categories: MutableSet<String>,
    private val choices: List<Pair<String, *>>
) : DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(di: DialogInterface?, index: Int, newState: Boolean) {
        val category = choices[index].first
        if (newState) {
            categories.add(category)
        } else {
            categories.remove(category)
        }
    }
}
