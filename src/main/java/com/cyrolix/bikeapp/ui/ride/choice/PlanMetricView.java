/*
 * Compound metric widget with an icon, label, value and unit, configured from XML attributes and
 * later through setters. A value can be shown alone, in bold and sized by plan_metric_value, or as
 * a list of value–unit pairs drawn inline in the value view with separate value and unit sizes.
 * The inflate must run before the findViewById lookups that the constructor and setters rely on.
 */
package com.cyrolix.bikeapp.ui.ride.choice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.R$styleable;

import java.util.Iterator;
import java.util.List;

import splitties.init.AppCtxKt;

import tech.bralafen.navigation.android.utils.ValueAndUnit;

public final class PlanMetricView extends RelativeLayout {
    public final TextView labelView;
    public final TextView unitView;
    public final TextView valueView;

    /**
     * Bit 1 of i drops the AttributeSet: 12 & 2 = 0 keeps the set from the two-argument
     * constructor, while 14 & 2 = 2 drops it for the one-argument one.
     */
    public PlanMetricView(Context context, AttributeSet set, int i) {
        super(context, (i & 2) != 0 ? null : set, 0, 0);
        if ((i & 2) != 0) {
            set = null;
        }
        LayoutInflater.from(context).inflate(R.layout.view_plan_metric, this, true);
        TypedArray array = context.obtainStyledAttributes(set, R$styleable.PlanMetricView, 0, 0);
        array.getClass();
        String label = array.getString(1);
        String value = array.getString(3);
        String unit = array.getString(2);
        // Attribute 0 is the icon, with R.drawable.empty used when it is absent. Attributes 1, 2
        // and 3 give the label, the value and the unit (1, 3 and 2 in the order read above).
        int resourceId = array.getResourceId(0, R.drawable.empty);
        array.recycle();
        ((ImageView) findViewById(R.id.value_icon)).setImageResource(resourceId);
        View labelChild = findViewById(R.id.value_label);
        labelChild.getClass();
        labelView = (TextView) labelChild;
        labelView.setText(label);
        View unitChild = findViewById(R.id.value_unit);
        unitChild.getClass();
        unitView = (TextView) unitChild;
        unitView.setText(unit);
        View valueChild = findViewById(R.id.value_number);
        valueChild.getClass();
        valueView = (TextView) valueChild;
        // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
        valueView.setTypeface(valueView.getTypeface(), 1);
        setValue(value);
    }

    public final void setLabel(int labelRes) {
        labelView.setText(labelRes);
    }

    public final void setUnit(String unit) {
        unitView.setText(unit);
    }

    /**
     * Null clears the value view; otherwise the whole text gets an absolute size of
     * plan_metric_value pixels.
     */
    public final void setValue(String text) {
        Spannable spannable;
        if (text != null) {
            spannable = SpannableString.valueOf(text);
            spannable.getClass();
            int length = text.length();
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start would
            // take the span but text appended at the end would not.
            spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.plan_metric_value)), 0, length, 17);
        } else {
            spannable = null;
        }
        valueView.setText(spannable);
    }

    /**
     * Builds one styled string from all pairs and shows it in the value view; the separate unit
     * view is not touched. Example: [(12, km), (3, h)] yields "12 km 3 h", with the numbers bold
     * at valueSize, the units at unitSize, the space inside each pair at half size and a full-size
     * space between pairs. An empty list leaves the value view with empty text.
     */
    public final void setValueAndUnit(List<ValueAndUnit> list) {
        list.getClass();
        int valueSize = getResources().getDimensionPixelSize(R.dimen.plan_metric_value);
        int unitSize = getResources().getDimensionPixelSize(R.dimen.plan_metric_unit);
        TextView valueView = this.valueView;
        // Resets the value view to normal style, so that the spans make only the numbers bold.
        valueView.setTypeface(Typeface.create(valueView.getTypeface(), 0), 0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Iterator<ValueAndUnit> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index turns negative only after the item count overflows int.
            if (index < 0) {
                AppCtxKt.throwIndexOverflow();
                throw null;
            }
            ValueAndUnit unit = (ValueAndUnit) item;
            if (index > 0) {
                RelativeSizeSpan span = new RelativeSizeSpan(1.0F);
                int length = builder.length();
                builder.append(" ");
                builder.setSpan(span, length, builder.length(), 17);
            }
            StyleSpan span = new StyleSpan(1);
            int length = builder.length();
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(valueSize);
            int length1 = builder.length();
            builder.append(unit.value);
            builder.setSpan(span1, length1, builder.length(), 17);
            // The bold span starts at the same offset as the size span, so both cover exactly the
            // value text.
            builder.setSpan(span, length, builder.length(), 17);
            RelativeSizeSpan span2 = new RelativeSizeSpan(0.5F);
            int length2 = builder.length();
            builder.append(" ");
            builder.setSpan(span2, length2, builder.length(), 17);
            AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(unitSize);
            int length3 = builder.length();
            builder.append(unit.unit);
            builder.setSpan(span3, length3, builder.length(), 17);
            index = nextIndex;
        }
        // SpannedString takes an immutable copy, so later changes to the builder cannot reach the
        // view.
        valueView.setText(new SpannedString(builder));
        // Zero extra spacing, multiplier 1 and no font padding keep the mixed-size lines tight.
        valueView.setLineSpacing(0.0F, 1.0F);
        valueView.setIncludeFontPadding(false);
    }

    public final void setValue(int value) {
        // Shown as its decimal string, so 42 becomes "42", with the same size span as the string
        // version.
        setValue(String.valueOf(value));
    }

    public PlanMetricView(Context context, AttributeSet set) {
        this(context, set, 12);
    }

    public PlanMetricView(Context context) {
        this(context, null, 14);
    }

    /**
     * Unlike the list version, this puts the value and the unit in their own separate views.
     */
    public final void setValueAndUnit(ValueAndUnit unit) {
        unit.getClass();
        setValue(unit.value);
        setUnit(unit.unit);
    }
}
