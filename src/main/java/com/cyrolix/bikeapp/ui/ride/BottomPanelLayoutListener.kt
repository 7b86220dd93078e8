/*
 * Reports the bottom panel's height and refreshes the fragment's top inset state when the panel
 * moves or resizes vertically.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

import com.cyrolix.bikeapp.R

class BottomPanelLayoutListener(
    val fragment: RouteChoiceFragment,
    val onHeightChanged: (Float) -> Unit,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Changes that are only horizontal are ignored, so no height or inset update happens for
        // them.
        if (top != oldTop || bottom != oldBottom) {
            // `!!` throws if the fragment's view binding is null, so this listener must fire only
            // while the binding is set.
            val insets = ViewCompat.getRootWindowInsets(fragment._binding!!.rootView)?.getInsets(647) ?: Insets.NONE
            // The height is measured from the panel top to the parametersLayout bottom, e.g.
            // bottom 1200 and top 900 give 300f.
            onHeightChanged((fragment._binding!!.parametersLayout.bottom - top).toFloat())

            val screenTopInset = insets.top
            // Without root insets, Insets.NONE gives a top of zero, so the result is just the
            // dimension.
            val topPanelMaxY = screenTopInset + fragment.resources.getDimension(R.dimen.route_choice_top_panel_height)
            fragment.topInset.updateState(null, topPanelMaxY)
        }
    }
}
