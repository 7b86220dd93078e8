/*
 * Item decoration that shifts each item except the first to the left so that neighbouring items
 * overlap.
 */
package com.cyrolix.bikeapp.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OverlapDecorator extends RecyclerView.ItemDecoration {
    public final int overlap;

    public OverlapDecorator(int overlap) {
        // Stored negated; for example, an overlap of 16 gives a left offset of -16 px, pulling the
        // item 16 px over the previous one.
        this.overlap = -overlap;
    }

    @Override // androidx.recyclerview.widget.RecyclerView$ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The item at position 0 gets no offset.
        if (recyclerView.getChildViewHolder(view).getAbsoluteAdapterPosition() != 0) {
            rect.set(this.overlap, 0, 0, 0);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
