/*
 * RecyclerView that snaps cards into place and leaves neighbouring cards partly visible at the
 * edges. The constructor reads margin, preview and overlap sizes plus orientation from XML,
 * attaches a snap helper, adds a margin decoration and a LinearLayoutManager, then pads the list
 * so cards can scroll into the padding. getSnappedPosition and scrollToPosition work through the
 * stored snapHelper and layoutManager fields.
 */
package com.cyrolix.bikeapp.ui.ride.choice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$LayoutManager;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager2.widget.ViewPager2$PagerSnapHelperImpl;

import com.cyrolix.bikeapp.R$styleable;

import java.util.ArrayList;

public final class PreviewRecyclerView extends RecyclerView {
    public int currentItem;
    public final ArrayList listeners;
    public final int cardMargin;
    public final int cardPreview;
    public SnapHelper snapHelper;
    public LinearLayoutManager layoutManager;

    /**
     * Bit 1 of i drops the AttributeSet: 6 from the one-argument constructor drops it, while 4
     * from the two-argument one keeps it.
     */
    public PreviewRecyclerView(Context context, AttributeSet set, int i) {
        super(context, (i & 2) != 0 ? null : set, 0);
        if ((i & 2) != 0) {
            set = null;
        }
        this.listeners = new ArrayList();
        TypedArray array = context.obtainStyledAttributes(set, R$styleable.PreviewRecyclerView, 0, 0);
        this.cardMargin = array.getDimensionPixelSize(0, 0);
        this.cardPreview = array.getDimensionPixelSize(2, 0);
        int overlap = array.getDimensionPixelSize(1, 0);
        int orientation;
        // Attribute 3 equal to 1 selects vertical, and any other value, including a missing one,
        // selects horizontal; these match LinearLayoutManager's VERTICAL (1) and HORIZONTAL (0).
        if (array.getInteger(3, 0) == 1) {
            orientation = 1;
        } else {
            orientation = 0;
        }
        // All attributes are read before recycle, because the array must not be touched
        // afterwards.
        array.recycle();
        this.snapHelper = new ViewPager2$PagerSnapHelperImpl(this, (byte) 1);
        // attachToRecyclerView hooks the helper into this view's scroll and fling handling.
        this.snapHelper.attachToRecyclerView(this);
        // Vertical uses VerticalMarginDecorator, setting its fields after construction; horizontal
        // uses HorizontalMarginDecorator's two-argument constructor.
        if (orientation != 0) {
            VerticalMarginDecorator decorator = new VerticalMarginDecorator();
            decorator.sideMargin = this.cardMargin;
            decorator.overlap = overlap;
            addItemDecoration(decorator);
        } else {
            addItemDecoration(new HorizontalMarginDecorator(this.cardMargin, overlap));
        }
        this.layoutManager = new LinearLayoutManager(context, orientation, false);
        // Cast selects RecyclerView's setter so the manager is actually attached
        setLayoutManager((RecyclerView$LayoutManager) this.layoutManager);
        // Without this, cards would be clipped at the padding and the neighbouring previews would
        // not show.
        setClipToPadding(false);
        // Example with cardMargin 8 and cardPreview 24: horizontal gets 32 padding on each side
        // and 16 at the bottom. Vertical adds 32 to the existing top padding, sets the bottom to
        // 32 and sets left and right to 0.
        int doubleMargin = this.cardMargin * 2;
        if (orientation != 0) {
            setPadding(0, getPaddingTop() + this.cardPreview + this.cardMargin, 0, this.cardPreview + this.cardMargin);
            return;
        }
        int sidePadding = this.cardPreview + this.cardMargin;
        setPadding(sidePadding, getPaddingTop(), sidePadding, doubleMargin);
    }

    public final int getCardMargin() {
        return this.cardMargin;
    }

    public final int getCardPreview() {
        return this.cardPreview;
    }

    public final int getCurrentItem() {
        return this.currentItem;
    }

    public final LinearLayoutManager getLinearLayoutManager() {
        return this.layoutManager;
    }

    public final SnapHelper getSnapHelper() {
        return this.snapHelper;
    }

    /**
     * Returns -1 when the snap helper finds no view, as with an empty list; otherwise returns the
     * position of the snapped card.
     */
    public final int getSnappedPosition() {
        View view = this.snapHelper.findSnapView(this.layoutManager);
        if (view != null) {
            this.layoutManager.getClass();
            return RecyclerView$LayoutManager.getPosition(view);
        }
        return -1;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Goes through the stored layoutManager field, which is the attached manager unless
        // setLayoutManager(LinearLayoutManager) has replaced it.
        this.layoutManager.scrollToPosition(position);
    }

    /**
     * Replaces only the stored reference used by getSnappedPosition and scrollToPosition; it does
     * not attach the manager to the RecyclerView. getClass throws on null.
     */
    public final void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.getClass();
        this.layoutManager = layoutManager;
    }

    /**
     * Likewise swaps only the stored helper; the new helper is not attached to this view.
     */
    public final void setSnapHelper(SnapHelper snapHelper) {
        snapHelper.getClass();
        this.snapHelper = snapHelper;
    }

    public PreviewRecyclerView(Context context, AttributeSet set) {
        this(context, set, 4);
    }

    public PreviewRecyclerView(Context context) {
        this(context, null, 6);
    }
}
