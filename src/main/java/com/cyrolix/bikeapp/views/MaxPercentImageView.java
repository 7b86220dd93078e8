/*
 * ImageView that caps its measured height at a fraction of the window's visible display frame. The
 * fraction comes from the MaxPercentImageView styleable, default 1.0, or from setMaxHeightPercent.
 * Every assignment is followed by a range check that throws outside 0 to 1.
 */
package com.cyrolix.bikeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolix.bikeapp.R;

public class MaxPercentImageView extends AppCompatImageView {
    public final Rect displayRect;
    public float maxHeightPercent;

    public MaxPercentImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.displayRect = new Rect();
        this.maxHeightPercent = 1.0f;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxPercentImageView, 0, 0);
        this.maxHeightPercent = obtainStyledAttributes.getFloat(0, 1.0f);
        obtainStyledAttributes.recycle();
        checkHeightConstraint();
    }

    public final void checkHeightConstraint() {
        float percent = this.maxHeightPercent;
        // NaN is tested on its own because every comparison with NaN is false, so it would pass
        // the two range tests.
        if (Float.isNaN(percent) || percent < 0.0f || percent > 1.0f) {
            throw new IllegalArgumentException("Maximum height percent is out of range: " + this.maxHeightPercent);
        }
    }

    public float getMaxHeightPercent() {
        return this.maxHeightPercent;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If there is no root view, the cap stays at Integer.MAX_VALUE and clamps nothing.
        int maxHeight = Integer.MAX_VALUE;
        View rootView = getRootView();
        if (rootView != null) {
            Rect rect = this.displayRect;
            rootView.getWindowVisibleDisplayFrame(rect);
            // For example, a percent of 0.5 and a visible frame 1600 pixels tall give a cap of
            // 800.
            maxHeight = (int) (this.maxHeightPercent * (rect.bottom - rect.top));
        }
        // A cap of 0 or less leaves the spec untouched. With a cap of 800, AT_MOST 1000 becomes
        // AT_MOST 800, and EXACTLY 1000 becomes EXACTLY 800 while EXACTLY 600 stays 600.
        // UNSPECIFIED becomes AT_MOST 800.
        if (maxHeight > 0) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            if (mode != Integer.MIN_VALUE) {
                if (mode != 0) {
                    if (mode == 1073741824) {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), 1073741824);
                    }
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE);
                }
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), Integer.MIN_VALUE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightPercent(float maxHeightPercent) {
        this.maxHeightPercent = maxHeightPercent;
        checkHeightConstraint();
    }
}
