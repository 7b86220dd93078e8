/*
 * Reruns the sheet's max height calculation each time the sheet's parent is laid out, using the
 * top inset last stored by the insets listener.
 */
package com.cyrolix.bikeapp.ui.activities

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

internal class AppBottomSheetDialogFragmentOnLayoutChangeListener(
    private val initialMaxHeight: Int,
    parent: View,
    bottomSheet: View,
    behavior: BottomSheetBehavior<*>,
    statusBarHeight: Ref.IntRef,
) : View.OnLayoutChangeListener {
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

    override fun onLayoutChange(
        view: View?, l: Int, t: Int, r: Int, b: Int,
        oldL: Int, oldT: Int, oldR: Int, oldB: Int
    ) {
        // The bounds are ignored because updateMaxHeight reads the parent's current height; its
        // change check stops the requestLayout it may trigger from repeating.
        AppBottomSheetDialogFragment.updateMaxHeight(initialMaxHeight, parent, bottomSheet, behavior, statusBarHeight)
    }
}
