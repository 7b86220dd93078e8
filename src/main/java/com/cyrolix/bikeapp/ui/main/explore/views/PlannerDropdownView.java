/*
 * Compound view that inflates view_planner_dropdown into itself and keeps references to the icon
 * and two text views inside it. The label and icon can come from XML attributes at construction.
 * The icon, label and value can each be changed later through the setters, either by resource id
 * or by plain text for the two texts.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.R$styleable;
import com.cyrolix.bikeapp.core.utils.ViewUtils;

public final class PlannerDropdownView extends LinearLayout {
    public final ImageView iconView;
    public final TextView textLabelView;
    public final TextView textValueView;

    /**
     * i works as a mask: when its 2 bit is set, the attribute set is replaced by null both for the
     * superclass and for the styled-attribute read. The one-argument constructor passes 6 (6 & 2 =
     * 2, so attributes are dropped) and the two-argument one passes 4 (4 & 2 = 0, so attributes
     * are kept). The default style attribute is always 0.
     */
    public PlannerDropdownView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.view_planner_dropdown, this, true);
        View findViewById = findViewById(R.id.icon);
        this.iconView = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.text_label);
        this.textLabelView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.text_value);
        this.textValueView = (TextView) findViewById3;
        // Index 1 is read as the label string and index 0 as the icon resource id, which defaults
        // to 0 when absent. Both are read before recycle, because the TypedArray must not be used
        // after it is recycled.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes((i & 2) != 0 ? null : attributeSet, R$styleable.PlannerDropdownView, 0, 0);
        String string = obtainStyledAttributes.getString(1);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // The value 12 goes through ViewUtils.toPx with this context, and the result pads all four
        // sides equally.
        int px = ViewUtils.toPx(12, context);
        setPadding(px, px, px, px);
        this.textLabelView.setText(string);
        this.iconView.setImageResource(resourceId);
    }

    public final void setIconResource(int i) {
        this.iconView.setImageResource(i);
    }

    public final void setLabelResource(int i) {
        this.textLabelView.setText(i);
    }

    public final void setLabelText(String text) {
        this.textLabelView.setText(text);
    }

    public final void setValueResource(int resId) {
        this.textValueView.setText(resId);
    }

    public final void setValueText(String text) {
        this.textValueView.setText(text);
    }

    public PlannerDropdownView(Context context) {
        this(context, (AttributeSet) null, 6);
    }

    public PlannerDropdownView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }
}
