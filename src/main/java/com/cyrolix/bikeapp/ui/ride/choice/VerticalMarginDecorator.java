/*
 * Sets per-item offsets in a RecyclerView so items sit apart by a fixed margin while the first and
 * last items reach past the list's edges. One instance works along one axis, chosen by variant:
 * top and bottom offsets for 0, left and right otherwise. Each call looks up the view's adapter
 * position and picks one of three offset sets: first item, last item, or any other.
 */
package com.cyrolix.bikeapp.ui.ride.choice;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalMarginDecorator extends RecyclerView.ItemDecoration {

    // 0 spaces items vertically, any other value spaces them horizontally.
    public final byte variant;
    /**
     * Both fields are public and mutable; the no-argument constructor leaves them at 0, which
     * gives zero offsets for every item until they are assigned.
     */
    public int sideMargin;
    public int overlap;

    public VerticalMarginDecorator(int sideMargin, int overlap) {
        this.variant = 1;
        this.sideMargin = sideMargin;
        this.overlap = overlap;
    }

    public VerticalMarginDecorator() {
        this.variant = 0;
    }

    @Override
    public final void getItemOffsets(Rect rect,View view,RecyclerView recyclerView,RecyclerView.State state) {
        switch (variant) {
            case 0:
                int sm = sideMargin;
                int o = overlap;
                // These calls throw NullPointerException on a null argument before any offset is
                // written.
                rect.getClass();
                view.getClass();
                state.getClass();

                RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
                // A view with no holder, or one not bound to an adapter position, gets -1 here,
                // which never matches 0, so it takes the last-item or middle offsets.
                int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;

                // With sideMargin 16 and overlap 4, the first item gets top -4 and bottom 12,
                // middle items get 12 on both sides, and the last item gets top 12 and bottom -4.
                // Neighbours are therefore 24 apart, and the list ends overhang by 4. A
                // single-item list only takes this branch, so its bottom is 12.
                if (position == 0) {
                    rect.set(0, -o,0, sm - o);
                } else {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // A null or empty adapter gives -1, which matches a view that has no position.
                    int indexOfLast = (adapter != null ? adapter.getItemCount() : 0) - 1;
                    if (position == indexOfLast) {
                        rect.set(0, sm - o,0, -o);
                    } else {
                        rect.set(0, sm- o, 0, sm - o);
                    }
                }
                return;
            default:
                int sm2 = sideMargin;
                int o2 = overlap;
                rect.getClass();
                view.getClass();
                state.getClass();

                RecyclerView.ViewHolder holder2 = RecyclerView.getChildViewHolderInt(view);
                int position2 = holder2 != null ? holder2.getAbsoluteAdapterPosition() : -1;

                // Follows the vertical rules, with left in place of top and right in place of
                // bottom.
                if (position2 == 0) {
                    rect.set(-o2,0, sm2- o2, 0);
                } else {
                    RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                    int indexOfLast2 = (adapter2 != null ? adapter2.getItemCount() : 0) - 1;
                    if (position2 == indexOfLast2) {
                        rect.set(sm2 - o2,0, -o2, 0);
                    } else {
                        rect.set(sm2- o2, 0, sm2 - o2, 0);
                    }
                }
                return;

        }
    }
}
