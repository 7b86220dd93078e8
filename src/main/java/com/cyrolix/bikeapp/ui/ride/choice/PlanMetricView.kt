/*
 * A compound view that shows a metric icon, label, value and unit, with starting values taken from
 * XML attributes. setValue sizes the value text with an absolute-size span from plan_metric_value.
 * The list overload of setValueAndUnit builds one spanned string holding several value and unit
 * pairs, and resets the base typeface to normal so only the spanned values appear bold. The
 * single-pair overload instead writes the value and the unit into their separate views.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.ValueAndUnit

class PlanMetricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    val labelView: TextView
    val unitView: TextView
    val valueView: TextView

    init {
        // Inflation must come first, because the findViewById calls below need the children.
        LayoutInflater.from(context).inflate(R.layout.view_plan_metric, this, true)

        // The style arguments are 0 here, so the constructor's defStyleAttr and defStyleRes do not
        // affect these attributes.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlanMetricView,
            0, 0
        )
        val label = typedArray.getString(R.styleable.PlanMetricView_metricLabel)
        val value = typedArray.getString(R.styleable.PlanMetricView_metricValue)
        val unit = typedArray.getString(R.styleable.PlanMetricView_metricUnit)
        // If no icon attribute is given, the icon falls back to R.drawable.empty.
        val icon = typedArray.getResourceId(R.styleable.PlanMetricView_metricIcon, R.drawable.empty)

        typedArray.recycle()

        findViewById<ImageView>(R.id.value_icon)!!.setImageResource(icon)

        labelView = findViewById(R.id.value_label)!!
        labelView.text = label

        unitView = findViewById(R.id.value_unit)!!
        unitView.text = unit

        valueView = findViewById(R.id.value_number)!!
        valueView.setTypeface(valueView.typeface, Typeface.BOLD)
        setValue(value)
    }

    fun setLabel(@StringRes label: Int) {
        labelView.setText(label)
    }

    fun setUnit(unit: String?) {
        unitView.text = unit
    }

    /**
     * The number is turned into text by a string template, so 42 becomes "42".
     */
    fun setValue(number: Int) {
        setValue("$number")
    }

    /**
     * A null value clears the text. Otherwise the whole string gets one absolute-size span.
     */
    fun setValue(value: String?) {
        var number: Spannable? = null
        value?.let {
            number = SpannableString.valueOf(it)
            val length = it.length
            number!!.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.plan_metric_value)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        valueView.text = number
    }

    fun setValueAndUnit(values: List<ValueAndUnit>) {
        val valueSize = resources.getDimensionPixelSize(R.dimen.plan_metric_value)
        val unitSize = resources.getDimensionPixelSize(R.dimen.plan_metric_unit)

        valueView.setTypeface(Typeface.create(valueView.typeface, Typeface.NORMAL), Typeface.NORMAL)
        val builder = SpannableStringBuilder()
        values.forEachIndexed { index, value ->
            if (index > 0) {
                // Kotlin evaluates arguments left to right, so builder.length is read before
                // append runs. The span therefore covers exactly the newly appended text. This
                // space separates pairs and keeps normal size.
                builder.setSpan(RelativeSizeSpan(1f), builder.length, builder.append(" ").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            val startIndex = builder.length
            // For [(3, "km"), (20, "min")] the text becomes "3 km 20 min". The numbers are bold at
            // valueSize, the space after each number is half size, and the units are at unitSize.
            builder.setSpan(AbsoluteSizeSpan(valueSize), builder.length, builder.append(value.value).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(RelativeSizeSpan(0.5f), builder.length, builder.append(" ").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(unitSize), builder.length, builder.append(value.unit).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The result is copied into an immutable SpannedString before being set as the text.
        valueView.text = SpannedString(builder)
        // The spacing multiplier is 1 with no extra spacing, and font padding is turned off, so
        // the mixed-size lines pack tightly.
        valueView.setLineSpacing(0f, 1f)
        valueView.includeFontPadding = false
    }

    fun setValueAndUnit(valueAndUnit: ValueAndUnit) {
        // The value keeps whatever typeface the view has at that moment, which is normal again
        // after the list overload has run.
        setValue(valueAndUnit.value)
        setUnit(valueAndUnit.unit)
    }

}
