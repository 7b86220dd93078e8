package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentTipDetailBinding implements ViewBinding {
    public final TextView tipDescription;
    public final AppCompatImageView tipPhoto;
    public final TextView tipTitle;
    public final MaterialToolbar toolbar;

    public FragmentTipDetailBinding(TextView tipDescription, AppCompatImageView tipPhoto, TextView tipTitle, MaterialToolbar toolbar) {
        this.tipDescription = tipDescription;
        this.tipPhoto = tipPhoto;
        this.tipTitle = tipTitle;
        this.toolbar = toolbar;
    }

    // Topmost ancestor of the bound views
    public View getRoot() {
        // No root is stored; it is resolved through toolbar on every call. A detached toolbar
        // yields the top of its own parent chain, possibly itself.
        return this.toolbar.getRootView();
    }
}
