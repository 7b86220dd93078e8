/*
 * Records the top inset of the status bars and display cutout into the shared IntRef whenever
 * insets are dispatched to the sheet's parent. It then recomputes the sheet's max height from that
 * inset. The insets are returned unconsumed.
 */
package com.cyrolix.bikeapp.ui.activities

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

internal class AppBottomSheetDialogFragmentOnApplyInsetsListener(
    private val initialMaxHeight: Int,
    parent: View,
    bottomSheet: View,
    behavior: BottomSheetBehavior<*>,
    statusBarHeight: Ref.IntRef,
) : OnApplyWindowInsetsListener {
    private val parent: View
    private val bottomSheet: View
    private val behavior: BottomSheetBehavior<*>
    private val statusBarHeight: Ref.IntRef

    init {
        this.parent = parent
        this.bottomSheet = bottomSheet
        this.behavior = behavior
        this.statusBarHeight = statusBarHeight
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Combining both types takes the larger top, so a cutout taller than the status bar is
        // also cleared.
        val statusBars = insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
        )
        // Stored where the layout listener, which holds the same IntRef, reads it on later
        // layouts.
        statusBarHeight.element = statusBars.top

        AppBottomSheetDialogFragment.updateMaxHeight(initialMaxHeight, parent, bottomSheet, behavior, statusBarHeight)
        return insets
    }
}
