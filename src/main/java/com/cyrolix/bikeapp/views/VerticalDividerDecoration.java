/*
 * Item decoration that draws the theme's list divider as a horizontal line below each stacked row,
 * with optional dividers above the first row and below the last. getItemOffsets reserves space for
 * each divider and onDraw paints the drawable into that space, so both must agree on which rows
 * get one. With no listDivider in the theme, no space is reserved and nothing is drawn.
 */
package com.cyrolix.bikeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;

import timber.log.Timber;

public final class VerticalDividerDecoration extends RecyclerView.ItemDecoration {
    public static final VerticalDividerDecoration$Companion Companion = new VerticalDividerDecoration$Companion();
    public static final int[] ATTRS = {android.R.attr.listDivider};
    public final boolean drawAboveFirst;
    public final boolean drawBelowLast;
    /**
     * Reused for every child in onDraw, so no Rect is allocated per child on each frame.
     */
    public final Rect bounds = new Rect();
    public final Drawable divider;

    public VerticalDividerDecoration(Context context, boolean drawAboveFirst, boolean drawBelowLast) {
        this.drawAboveFirst = drawAboveFirst;
        this.drawBelowLast = drawBelowLast;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
        // May be null; both callbacks check for that and fall back to no decoration.
        this.divider = obtainStyledAttributes.getDrawable(0);
        if (this.divider == null) {
            Timber.Forest.w("@android:attr/listDivider was not set in the theme");
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int layoutPosition;
        Drawable drawable = this.divider;
        if (drawable == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.ViewHolder childViewHolderInt = recyclerView.getChildViewHolder(view);
        if (childViewHolderInt != null) {
            layoutPosition = childViewHolderInt.getLayoutPosition();
        } else {
            // In a non-empty list, -1 matches neither the first nor the last position, so such a
            // view gets only the regular bottom divider.
            layoutPosition = -1;
        }
        int top = 0;
        // Example with 5 items, a 2 px divider, drawAboveFirst true and drawBelowLast false:
        // position 0 gets top 2 and bottom 2, positions 1 to 3 get bottom 2, and position 4 gets
        // no offset.
        if (this.drawAboveFirst && layoutPosition == 0) {
            top = drawable.getIntrinsicHeight();
        }
        // The last-row check compares against the adapter's item count, not the number of
        // attached children.
        if (!this.drawBelowLast && layoutPosition == state.getItemCount() - 1) {
            rect.set(0, top, 0, 0);
        } else {
            rect.set(0, top, 0, drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int right;
        int left;
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        Drawable drawable = this.divider;
        if (drawable == null) {
            return;
        }
        canvas.save();
        // With clipToPadding set, dividers are inset and clipped to the padded area so they do not
        // paint over padding; otherwise they span the full width.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            right = recyclerView.getWidth();
            left = 0;
        }
        // Every attached child is visited; the divider below the adapter's last row is drawn only
        // when drawBelowLast is set.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            Rect rect = this.bounds;
            recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
            // Adding the rounded translationY keeps each divider attached to its row while the row
            // is animated.
            int bottom = MathKt.roundToInt(childAt.getTranslationY()) + rect.bottom;
            if (this.drawBelowLast || recyclerView.getChildLayoutPosition(childAt) != state.getItemCount() - 1) {
                // The divider fills the bottom offset reserved in getItemOffsets and ends at the
                // decorated bottom edge.
                drawable.setBounds(left, bottom - drawable.getIntrinsicHeight(), right, bottom);
                drawable.draw(canvas);
            }
            if (i == 0 && this.drawAboveFirst) {
                int top = MathKt.roundToInt(childAt.getTranslationY()) + rect.top;
                drawable.setBounds(left, top, right, drawable.getIntrinsicHeight() + top);
                drawable.draw(canvas);
            }
        }
        // Undoes the clip set after save so later drawing is not restricted.
        canvas.restore();
    }
}
