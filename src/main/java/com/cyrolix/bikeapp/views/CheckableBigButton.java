/*
 * A vertical LinearLayout with an icon and a text label that acts as a two-state toggle through
 * Checkable. The checked flag drives the rest. setChecked refreshes the drawable state, which adds
 * the checked state and re-tints icon and label, then sends an accessibility event. The flag is
 * also saved and restored through CheckableBigButton$SavedState, and the delegate set in the
 * constructor reports it to accessibility services.
 */
package com.cyrolix.bikeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;


import com.cyrolix.bikeapp.R;

import java.util.Objects;

public final class CheckableBigButton extends LinearLayout implements Checkable {

    public static final CheckableBigButton$Companion Companion = new CheckableBigButton$Companion();
    /**
     * Holds the platform's checked-state attribute, which is merged into the drawable state while
     * checked.
     */
    public static final int[] DRAWABLE_STATE_CHECKED = {16842912};
    /**
     * Tint for the icon and label while checked. It falls back to the accent colour when the
     * attribute is absent.
     */
    public final int checkedColor;
    public boolean checked;
    public final ImageView icon;
    public final TextView textView;

    public CheckableBigButton(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
        // The layout is inflated into this view itself, so the lookups below search its inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_checkable_big_button, this, true);
        this.setOrientation(LinearLayout.VERTICAL);
        View view = this.findViewById(R.id.icon);
        // The getClass calls throw if the layout lacks either id.
        view.getClass();
        this.icon = (ImageView) view;
        view = this.findViewById(R.id.text_label);
        view.getClass();
        this.textView = (TextView) view;
        // Styleable indices: 2 is the label text, 1 the icon resource (0 when absent) and 0 the
        // checked colour.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckableBigButton, 0, 0);
        array.getClass();
        String text = array.getString(2);
        int iconResId = array.getResourceId(1, 0);
        this.checkedColor = array.getColor(0, context.getColor(R.color.accent));
        array.recycle();
        this.icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
        this.textView.setText(text);
        // The delegate reports this button's checked flag to accessibility services.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, android.view.accessibility.AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(checked);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Always checkable, with checked read from the field at the moment services ask.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(checked);
            }
        });
    }

    public final void drawableStateChanged() {
        // Runs after every refreshDrawableState, so tinting here keeps the colours in step with
        // checked: checkedColor when checked, the primaryIcon colour otherwise.
        super.drawableStateChanged();
        boolean isChecked = this.checked;
        TextView label = this.textView;
        ImageView image = this.icon;
        if (isChecked) {
            int color = this.checkedColor;
            image.setColorFilter(color);
            label.setTextColor(color);
        } else {
            image.setColorFilter(this.getContext().getColor(R.color.primaryIcon));
            label.setTextColor(this.getContext().getColor(R.color.primaryIcon));
        }
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final int[] onCreateDrawableState(int extraSpace) {
        if (this.checked) {
            // Requests one extra slot so the checked state fits when merged with the parent's
            // states.
            int[] state = View.mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), DRAWABLE_STATE_CHECKED);
            state.getClass();
            return state;
        } else {
            int[] state = super.onCreateDrawableState(extraSpace);
            state.getClass();
            return state;
        }
    }

    public final void onRestoreInstanceState(Parcelable parcelable) {
        parcelable.getClass();
        // Other state types go straight to the superclass. Our own type restores the parent state
        // first, then applies checked through setChecked so tint and accessibility follow.
        if (!(parcelable instanceof CheckableBigButton$SavedState)) {
            super.onRestoreInstanceState(parcelable);
        } else {
            CheckableBigButton$SavedState state = (CheckableBigButton$SavedState) parcelable;
            super.onRestoreInstanceState(state.getSuperState());
            this.setChecked(state.checked);
        }
    }

    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // requireNonNull throws if the parent returns no state.
        CheckableBigButton$SavedState state = new CheckableBigButton$SavedState(Objects.requireNonNull(superState));
        state.checked = this.checked;
        return state;
    }

    public void setChecked(boolean checked) {
        // Does nothing when the value is unchanged, so there is no redundant refresh or event.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
            // 2048 is the window-content-changed event type, telling services that the state
            // changed.
            this.sendAccessibilityEvent(2048);
        }
    }

    public final void setText(String text) {
        this.textView.setText(text);
    }

    public final void toggle() {
        // Flips the flag through setChecked, so a toggle refreshes and announces like any other
        // change.
        this.setChecked(!this.checked);
    }

    public CheckableBigButton(Context context) {
        // Code-only constructor. With no XML attributes, the attribute defaults read in the main
        // constructor apply.
        this(Objects.requireNonNull(context), (AttributeSet) null);
    }
}
