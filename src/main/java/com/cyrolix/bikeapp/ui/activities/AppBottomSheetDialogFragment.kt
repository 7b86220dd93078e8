/*
 * Makes a Material bottom sheet dialog open fully expanded, draw edge to edge, and stay no taller
 * than the space below the status bar. onStart sets the sheet behavior before the dialog shows.
 * onViewCreated attaches a show listener that wires inset and layout listeners on the sheet's
 * parent. Both listeners call updateMaxHeight with one shared IntRef that holds the latest top
 * inset.
 */
package com.cyrolix.bikeapp.ui.activities

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrolix.bikeapp.R
import kotlin.jvm.internal.Ref
import kotlin.math.min

open class AppBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun getTheme(): Int {
        // Uses the app's bottom sheet overlay only when the inherited theme id is 0.
        return super.getTheme().takeIf { it != 0 }
            ?: R.style.ThemeOverlay_Bralafen_BottomSheetDialog
    }

    override fun onStart() {
        val dialog = dialog
        val behavior =
            if (dialog is BottomSheetDialog) dialog.behavior else null

        // Set before super.onStart(), which shows the dialog, so the sheet opens expanded and
        // skips the collapsed state when dragged down.
        behavior?.skipCollapsed = true
        behavior?.setShouldRemoveExpandedCorners(false)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        super.onStart()
        // The window draws behind the system bars, so the insets listener must supply the top
        // inset used to cap the height.
        this.dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnShowListener(AppBottomSheetDialogFragmentOnShowListener())
    }

    companion object {
        // Caps the sheet height to the container height below the status bar, and to limit if set.
        fun updateMaxHeight(
            limit: Int,
            container: View,
            sheet: View,
            behavior: BottomSheetBehavior<*>,
            statusBarHeight: Ref.IntRef,
        ) {
            // Skipped before the first layout, when a zero height would cap the sheet at zero.
            if (container.height == 0) {
                return
            }
            // Example: container 2000 and status bar 80 give 1920; a limit of 1500 lowers it to
            // 1500, while a negative limit leaves 1920.
            var maxHeight = container.height - statusBarHeight.element
            if (maxHeight < 0) {
                maxHeight = 0
            }
            if (limit >= 0) {
                maxHeight = min(limit, maxHeight)
            }
            // Layout is requested only on a real change, so the layout listener calling this again
            // after the relayout settles instead of looping.
            if (behavior.maxHeight != maxHeight) {
                behavior.maxHeight = maxHeight
                sheet.requestLayout()
            }
        }
    }
}
