/*
 * Holds the five views of the tip detail screen, all supplied by the caller through the
 * constructor, with the CoordinatorLayout as root.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentTipDetailBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView tipDescription;
    public final AppCompatImageView tipPhoto;
    public final TextView tipTitle;
    public final MaterialToolbar toolbar;

    public FragmentTipDetailBinding(CoordinatorLayout rootView, TextView tipDescription, AppCompatImageView tipPhoto, TextView tipTitle, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.tipDescription = tipDescription;
        this.tipPhoto = tipPhoto;
        this.tipTitle = tipTitle;
        this.toolbar = toolbar;
    }

    // Root of the bound layout
    public View getRoot() {
        // Declared to return View, so callers need the public rootView field or a cast to use it
        // as a CoordinatorLayout.
        return this.rootView;
    }
}
