/*
 * A LinearLayout row with an icon and a name, both read from styled attributes at construction.
 * The name can be replaced later through either setText overload.
 */
package com.cyrolix.bikeapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ViewProfileMenuBinding

class ProfileMenuView(
    context: Context,
    attrs: AttributeSet? = null,
) :
    LinearLayout(context, attrs) {

    val binding: ViewProfileMenuBinding

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProfileMenuView, 0, 0)
        val text = attributes.getString(1)
        // Uses R.drawable.bike_48 when no icon is given; getString returns null for unset text,
        // which leaves the name empty.
        val icon = attributes.getResourceId(0, R.drawable.bike_48)
        attributes.recycle()

        // Inflating with attachToRoot false returns the layout's own root, which bind needs, and
        // addView attaches it afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.view_profile_menu, this, false)
        addView(view)

        binding = ViewProfileMenuBinding.bind(view)
        binding.profileMenuName.text = text
        binding.profileMenuIcon.setImageResource(icon)
    }

    fun setText(text: CharSequence?) {
        binding.profileMenuName.text = text
    }

    /**
     * Takes a string resource id instead of text.
     */
    fun setText(@StringRes text: Int) {
        binding.profileMenuName.setText(text)
    }
}
