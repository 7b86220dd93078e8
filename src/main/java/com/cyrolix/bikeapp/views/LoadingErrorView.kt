/*
 * A LinearLayout that inflates one of two layouts, chosen by a styled attribute, and then shows a
 * loading panel, an error panel with an image and text, or neither. Styled attributes are read
 * once in init to set the text colour, the text size and the progress bar tint. hide, showError
 * and showLoading each clear click handling before switching which panel is visible.
 */
package com.cyrolix.bikeapp.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.cyrolix.bikeapp.R

class LoadingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val errorLayout: LinearLayout
    val loadingLayout: LinearLayout
    val errorImageView: ImageView
    val errorTextView: TextView
    val loadingTextView: TextView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingErrorView, 0, 0)

        // Index 2 picks the layout variant; it defaults to 0, which falls through to the standard
        // layout below.
        val styleRes = typedArray.getInt(
            2,
            0
        )
        val textColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.primaryText),
        )
        // -1 marks an unset size, so the check further down leaves the layout's own text sizes
        // untouched.
        val textSize = typedArray.getDimensionPixelSize(
            0,
            -1,
        )
        // getColorStateList returns null when the attribute is unset, so the Elvis operator falls
        // back to the app's colour.
        val progressTint = typedArray.getColorStateList(
            3
        ) ?: ContextCompat.getColorStateList(context, R.color.progressBarDark)

        // Recycle only after every value has been read, because a recycled TypedArray cannot be
        // read again.
        typedArray.recycle()

        val layout = when (styleRes) {
            1 -> R.layout.view_loading_error_inline
            else -> R.layout.view_loading_error
        }
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(layout, this, true)

        // The !! makes a layout without any of these ids fail at construction rather than on a
        // later call.
        errorLayout = findViewById<LinearLayout>(R.id.error_layout)!!
        loadingLayout = findViewById<LinearLayout>(R.id.loading_layout)!!
        errorImageView = findViewById<ImageView>(R.id.error_image)!!
        errorTextView = findViewById<TextView>(R.id.error_text)!!
        loadingTextView = findViewById<TextView>(R.id.loading_text)!!
        val loadingBar: ProgressBar = findViewById(R.id.loading_bar)!!

        errorTextView.setTextColor(textColor)
        loadingTextView.setTextColor(textColor)
        loadingBar.indeterminateTintList = progressTint

        if (textSize >= 0) {
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX applies the size
            // without scaling it again.
            errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
    }

    fun hide() {
        // Each state method drops any click listener and makes the view neither clickable nor
        // focusable.
        setOnClickListener(null)
        isFocusable = false
        isClickable = false

        errorLayout.isVisible = false
        loadingLayout.isVisible = false
    }

    fun showError(@DrawableRes image: Int, @StringRes text: Int) {
        setOnClickListener(null)
        isFocusable = false
        isClickable = false

        errorImageView.setImageResource(image)
        errorTextView.setText(text)

        loadingLayout.isVisible = false
        errorLayout.isVisible = true
    }

    fun showLoading() {
        setOnClickListener(null)
        isFocusable = false
        isClickable = false

        // The loading text is cleared every time the loading panel is shown.
        loadingTextView.text = null
        errorLayout.isVisible = false
        loadingLayout.isVisible = true
    }

    companion object
}
