/*
 * Applies the bottom window inset to the planned-ride edit screen by giving the button a bottom
 * margin and padding the content container at the bottom by the same amount.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.button.MaterialButton

internal class PlannedRideWindowInsetsListener(private val fragment: PlannedRideEditFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val i = compat.getInsets(647).bottom
        val acceptance = fragment.binding.login as MaterialButton
        // Keep the button and the content above the bottom insets
        val marginLayoutParams = acceptance.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = i
        // Reassigning layoutParams requests a new layout, so the new margin takes effect.
        acceptance.layoutParams = marginLayoutParams
        val verticalPager = fragment.binding.title as LinearLayout
        verticalPager.setPadding(verticalPager.paddingLeft, verticalPager.paddingTop, verticalPager.paddingRight, i)
        // Returning the insets unchanged leaves them unconsumed for further dispatch.
        return compat
    }
}
