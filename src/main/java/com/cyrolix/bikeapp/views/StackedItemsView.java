/*
 * RecyclerView preset as a horizontal row of overlapping items: both constructors run init, which
 * attaches an OverlapDecorator and a horizontal LinearLayoutManager.
 */
package com.cyrolix.bikeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.OverlapDecorator;
import com.cyrolix.bikeapp.core.utils.ViewUtils;

public final class StackedItemsView extends RecyclerView {
    public StackedItemsView(Context context) {
        super(context);
        init(context, null);
    }

    public StackedItemsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.StackedItemsView, 0, 0);
        // Attribute 0 gives the overlap in pixels; without it, the default is ViewUtils.toPx(12,
        // context).
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, ViewUtils.toPx(12, context));
        obtainStyledAttributes.recycle();
        addItemDecoration(new OverlapDecorator(dimensionPixelSize));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        // With stackFromEnd, items are laid out against the end edge, so a short list sits at the
        // end of the row rather than the start.
        linearLayoutManager.setStackFromEnd(true);
        setLayoutManager(linearLayoutManager);
    }
}
