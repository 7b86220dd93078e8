/*
 * Horizontal RecyclerView for badges. It reads an overlap size from its XML attributes and hands
 * it to an OverlapDecorator. It also installs a layout manager that lays out at least one view
 * width of extra content on each side.
 */
package com.cyrolix.bikeapp.ui.games;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.OverlapDecorator;
import com.cyrolix.bikeapp.core.utils.ViewUtils;

public final class BadgeRecycler extends RecyclerView {
    public BadgeRecycler(Context context) {
        this(context, null, 6);
    }

    public BadgeRecycler(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    // Bit 2 of mask means the attribute set was not supplied.
    public BadgeRecycler(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        if ((mask & 2) != 0) {
            attributeSet = null;
        }
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.BadgeRecycler, 0, 0);
        // Index 0 of the BadgeRecycler styleable gives the overlap in pixels and falls back to
        // ViewUtils.toPx(0, context) when it is absent; the array is recycled right after the
        // read.
        int dimensionPixelSize = array.getDimensionPixelSize(0, ViewUtils.toPx(0, context));
        array.recycle();
        RecyclerView.LayoutManager bikeLinearLayoutManager = new LinearLayoutManager(context, 0, false) {
            @Override // androidx.recyclerview.widget.LinearLayoutManager
            public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                // Raises each side's extra layout space to at least the view's width, so badges
                // just off screen are laid out before they scroll in.
                if (extraLayoutSpace[0] <= getWidth()) {
                    extraLayoutSpace[0] = getWidth();
                }
                if (extraLayoutSpace[1] <= getWidth()) {
                    extraLayoutSpace[1] = getWidth();
                }
            }
        };
        addItemDecoration(new OverlapDecorator(dimensionPixelSize));
        setLayoutManager(bikeLinearLayoutManager);
    }
}
