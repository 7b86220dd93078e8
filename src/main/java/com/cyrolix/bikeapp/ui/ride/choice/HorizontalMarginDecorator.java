/*
 * Offsets each item horizontally in a RecyclerView so neighbouring items overlap by the overlap
 * value while keeping sideMargin between them. Taking sideMargin 16 and overlap 4, the first item
 * gets left -4 and right 12, middle items get 12 on both sides, and the last gets left 12 and
 * right -4.
 */
package com.cyrolix.bikeapp.ui.ride.choice;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalMarginDecorator extends RecyclerView.ItemDecoration {
    public final int overlap;
    public final int sideMargin;

    public HorizontalMarginDecorator(int sideMargin, int overlap) {
        this.sideMargin = sideMargin;
        this.overlap = overlap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
        // A view with no containing holder gets -1 and takes the else branch. If the adapter is
        // null, the item count is 0, so -1 then counts as the last item.
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        if (position == 0) {
            // first item: no side margin on the left, shifted left by the overlap
            outRect.set(-overlap, 0, sideMargin - overlap, 0);
        } else {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // With 5 items, only position 4 matches 5 - 1. A single-item list matches position 0
            // first and is treated as the first item.
            boolean isLast = position == (adapter != null ? adapter.getItemCount() : 0) - 1;
            if (isLast) {
                // last item: no side margin on the right, shifted right by the overlap
                outRect.set(sideMargin - overlap, 0, -overlap, 0);
            } else {
                outRect.set(sideMargin - overlap, 0, sideMargin - overlap, 0);
            }
        }
    }
}
