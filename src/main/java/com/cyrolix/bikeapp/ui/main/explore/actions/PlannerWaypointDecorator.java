/*
 * Draws a horizontal divider between the visible rows of a RecyclerView, inset by fixed left and
 * right margins. The drawable is loaded once in the constructor and reused, with its bounds reset
 * for each row before drawing.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.cyrolix.bikeapp.R;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class PlannerWaypointDecorator extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int leftMargin;
    public final int rightMargin;

    public PlannerWaypointDecorator(Context context, int leftMargin, int rightMargin) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.divider = ContextCompat.getDrawable(context, R.drawable.divider);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = this.divider;
        // If the divider resource cannot be loaded, the decoration draws nothing.
        if (drawable != null) {
            // Subtracting one keeps the last child out of the range. With 4 children the indices
            // are 0 to 2; with 0 or 1 children the range is empty.
            int childCount = parent.getChildCount() - 1;
            int dividerLeft = parent.getPaddingLeft() + this.leftMargin;
            // For example, a width of 400, padding of 8 on each side and margins of 16 give a
            // divider from x 24 to x 376.
            int dividerRight = (parent.getWidth() - parent.getPaddingRight()) - this.rightMargin;
            // Draws a divider below every child except the last one
            IntIterator iterator = RangesKt.until(0, childCount).iterator();
            while (iterator.hasNext()) {
                int childIndex = iterator.nextInt();
                View view = parent.getChildAt(childIndex);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // RecyclerView children carry RecyclerView.LayoutParams, so the cast holds. The
                // divider starts just below the child's bottom margin.
                int dividerTop = view.getBottom() + ((RecyclerView.LayoutParams) layoutParams).bottomMargin;
                drawable.setBounds(dividerLeft, dividerTop, dividerRight, drawable.getIntrinsicHeight() + dividerTop);
                drawable.draw(canvas);
            }
        }
    }
}
