/*
 * Wraps one view as a ViewBinding: each constructor keeps one of its arguments in fragmentToolbar
 * and drops any others, and getRoot casts that stored object back to View. bind looks up the
 * toolbar child by id and keeps it as that single view, or throws naming the missing id.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.cyrolix.bikeapp.R;

public final class AppbarBinding implements ViewBinding {
    /**
     * Typed as Object so that a ViewGroup, an overlay view or a NumberPicker all fit; getRoot
     * casts it to View, so a non-View stored here would throw ClassCastException there.
     */
    public final Object fragmentToolbar;

    public AppbarBinding(ViewGroup viewGroup) {
        this.fragmentToolbar = viewGroup;
    }

    public AppbarBinding(ViewGroup viewGroup, Object fragmentToolbar) {
        this.fragmentToolbar = fragmentToolbar;
    }

    public AppbarBinding(BalloonAnchorOverlayView fragmentToolbar, BalloonAnchorOverlayView overlayView) {
        this.fragmentToolbar = fragmentToolbar;
    }

    public AppbarBinding(ConstraintLayout constraintLayout, NumberPicker fragmentToolbar, TextView textView) {
        this.fragmentToolbar = fragmentToolbar;
    }

    public static AppbarBinding bind(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.fragment_toolbar);
        if (toolbar != null) {
            return new AppbarBinding(toolbar);
        }
        // Reached only when no fragment_toolbar child is found; getResourceName turns the numeric
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_toolbar)));
    }

    /** The one view this binding keeps (the root for the two-argument constructor's callers). */
    @Override
    public View getRoot() {
        return (View) this.fragmentToolbar;
    }
}
