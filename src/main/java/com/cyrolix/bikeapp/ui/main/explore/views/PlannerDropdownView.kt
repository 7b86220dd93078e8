/*
 * Shows an icon, a label and a value in one inflated row; the init block binds the child views and
 * applies the XML attributes, after which the setters write straight to those views.
 */
package com.cyrolix.bikeapp.ui.main.explore.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.withStyledAttributes
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.toPx

class PlannerDropdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView: ImageView
    val textLabelView: TextView
    val textValueView: TextView

    init {
        inflate(context, R.layout.view_planner_dropdown, this)
        // The non-null assertions throw at construction if the layout lacks any of these ids.
        iconView = findViewById<ImageView>(R.id.icon)!!
        textLabelView = findViewById<TextView>(R.id.text_label)!!
        textValueView = findViewById<TextView>(R.id.text_value)!!
        context.withStyledAttributes(attrs, R.styleable.PlannerDropdownView) {
            // Styleable indices: 1 is the label text, 0 is the icon
            val textLabel = getString(1)
            // With no icon attribute the id falls back to 0, so the icon shows no image.
            val icon = getResourceId(0, 0)
            // Set after the superclass constructor has run, so this padding replaces any padding
            // given in XML; toPx converts 12 for the device.
            val padding = 12.toPx(context)
            setPadding(padding, padding, padding, padding)
            textLabelView.text = textLabel
            iconView.setImageResource(icon)
        }
    }

    fun setIconResource(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    fun setLabelText(text: String?) {
        textLabelView.text = text
    }

    fun setLabelResource(@StringRes text: Int) {
        textLabelView.setText(text)
    }

    /**
     * The value has no XML attribute, so only these two setters fill it.
     */
    fun setValueText(text: String?) {
        textValueView.text = text
    }

    fun setValueResource(@StringRes text: Int) {
        textValueView.setText(text)
    }
}
