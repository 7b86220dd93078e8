/*
 * Runs when a bottom sheet dialog is shown. It finds the sheet view and its behavior, then
 * attaches an insets listener and a layout listener to the sheet's parent. Both listeners share
 * one IntRef for the top inset and cap against the max height read at show time. The final
 * requestApplyInsets gives them a first inset value.
 */
package com.cyrolix.bikeapp.ui.activities

import android.content.DialogInterface
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrolix.bikeapp.R
import kotlin.jvm.internal.Ref

internal class AppBottomSheetDialogFragmentOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast and the !! throw if the dialog is not a BottomSheetDialog or has no
        // design_bottom_sheet view.
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Keeps the sheet's max height within the space below the status bar,
        // updated on inset and layout changes of the sheet's parent.
        val parent = bottomSheet.parent as View
        // Read once, before either listener changes it, so each update caps against the original
        // limit and not an earlier cap that could never grow back.
        val initialMaxHeight = behavior.maxHeight
        val statusBarHeight = Ref.IntRef()
        ViewCompat.setOnApplyWindowInsetsListener(
            parent,
            AppBottomSheetDialogFragmentOnApplyInsetsListener(
                initialMaxHeight,
                parent,
                bottomSheet,
                behavior,
                statusBarHeight,
            ),
        )
        parent.addOnLayoutChangeListener(
            AppBottomSheetDialogFragmentOnLayoutChangeListener(
                initialMaxHeight,
                parent,
                bottomSheet,
                behavior,
                statusBarHeight,
            ),
        )
        // Forces an insets pass so the top inset is known without waiting for the next system
        // change.
        parent.requestApplyInsets()
    }
}
