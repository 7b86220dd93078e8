/*
 * Adds a Checkable state to an AppCompat image button, so CheckableGroup can check and uncheck it,
 * and shows that state through the drawable state. setChecked refreshes the drawable state only
 * when the value actually changes. onCreateDrawableState then appends state_checked while the
 * button is checked.
 */
package com.cyrolix.bikeapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton

/** An image button with a checked state, shown through the state_checked drawable state. */
class CheckableImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (!checked) return super.onCreateDrawableState(extraSpace)
        // One extra slot is requested from the base state array, and mergeDrawableStates writes
        // state_checked into it.
        return View.mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), intArrayOf(android.R.attr.state_checked))
    }
}
