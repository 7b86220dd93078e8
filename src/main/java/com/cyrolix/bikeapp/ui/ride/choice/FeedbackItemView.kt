/*
 * A checkable row that shows a checkbox, a title and a description, with the two texts read from
 * XML attributes. A click anywhere on the row toggles the checkbox. The checked state is held only
 * by the checkbox, and isChecked, setChecked and toggle all pass through to it.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrolix.bikeapp.R

class FeedbackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), Checkable {

    val mCheckBox: CheckBox?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedbackItemView, defStyleAttr, 0)

        val title = typedArray.getString(R.styleable.FeedbackItemView_android_title)
        val description = typedArray.getString(R.styleable.FeedbackItemView_android_description)

        typedArray.recycle()

        LayoutInflater.from(context).inflate(R.layout.view_feedback_item, this, true)
        // The casts depend on the child order in view_feedback_item: checkbox first, then the
        // title and description text views. If that order changes, these casts throw.
        mCheckBox = getChildAt(0) as CheckBox
        // The box does not handle clicks itself, so taps reach the row's click listener.
        mCheckBox.isClickable = false

        this.setOnClickListener { toggle() }

        (getChildAt(1) as TextView).text = title
        (getChildAt(2) as TextView).text = description
    }

    override fun isChecked(): Boolean {
        return mCheckBox?.isChecked == true
    }

    override fun setChecked(checked: Boolean) {
        mCheckBox?.isChecked = checked
    }

    override fun toggle() {
        mCheckBox?.toggle()
    }
}
