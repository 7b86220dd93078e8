/*
 * Checkable row that inflates a layout holding a checkbox and two text views, fills the texts from
 * XML attributes, and delegates every Checkable call to the checkbox. The checkbox itself ignores
 * clicks, so the row's own click listener handles taps.
 */
package com.cyrolix.bikeapp.ui.ride.choice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.R$styleable;
import com.cyrolix.bikeapp.ui.ride.WarningsFragment$$ExternalSyntheticLambda0;

public final class FeedbackItemView extends RelativeLayout implements Checkable {
    public final CheckBox mCheckBox;

    /**
     * Bit 1 of i means no AttributeSet was given. The one-argument constructor passes 6 (6 & 2 =
     * 2, set dropped); the two-argument one passes 4 (4 & 2 = 0, set kept).
     */
    public FeedbackItemView(Context context, AttributeSet set, int i) {
        super(context, (i & 2) != 0 ? null : set, 0);
        if ((i & 2) != 0) {
            set = null;
        }
        TypedArray array = context.obtainStyledAttributes(set, R$styleable.FeedbackItemView, 0, 0);
        array.getClass();
        // Attribute index 1 fills the first text view and index 0 fills the second. Both are read
        // before recycle, because the array must not be used after that.
        String firstText = array.getString(1);
        String secondText = array.getString(0);
        array.recycle();
        // Attaching to this view makes the layout's children its direct children, so the
        // getChildAt indexes follow the layout order: checkbox first, then the two texts.
        LayoutInflater.from(context).inflate(R.layout.view_feedback_item, this, true);
        View checkBoxChild = getChildAt(0);
        // getClass throws NullPointerException if the layout has fewer children than expected; the
        // cast fails if the child is not a CheckBox.
        checkBoxChild.getClass();
        mCheckBox = (CheckBox) checkBoxChild;
        // Not clickable, so taps fall through to the row instead of toggling the box directly.
        mCheckBox.setClickable(false);
        // Registers a click listener built from this view and the value 5.
        setOnClickListener(new WarningsFragment$$ExternalSyntheticLambda0(this, (byte) 5));
        View firstChild = getChildAt(1);
        firstChild.getClass();
        ((TextView) firstChild).setText(firstText);
        View secondChild = getChildAt(2);
        secondChild.getClass();
        ((TextView) secondChild).setText(secondText);
    }

    @Override
    public final boolean isChecked() {
        CompoundButton mCheckBox = this.mCheckBox;
        // Reports unchecked while mCheckBox is still null, as it is until the constructor assigns
        // it.
        return mCheckBox != null && mCheckBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        CompoundButton mCheckBox = this.mCheckBox;
        if (mCheckBox != null) {
            mCheckBox.setChecked(checked);
        }
    }

    @Override
    public final void toggle() {
        CompoundButton mCheckBox = this.mCheckBox;
        if (mCheckBox != null) {
            mCheckBox.toggle();
        }
    }

    public FeedbackItemView(Context context, AttributeSet set) {
        this(context, set, 4);
    }

    public FeedbackItemView(Context context) {
        this(context, null, 6);
    }
}
