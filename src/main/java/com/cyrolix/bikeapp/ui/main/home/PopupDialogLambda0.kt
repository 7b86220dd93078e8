/*
 * Click listener that dismisses the given PopupDialog; every classId, including 0, leads to
 * dismiss().
 */
package com.cyrolix.bikeapp.ui.main.home

import android.view.View

class PopupDialogLambda0(
    private val fragment: PopupDialog,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> fragment.dismiss()
            else -> fragment.dismiss()
        }
    }
}
