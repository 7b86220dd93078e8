package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemAddImageBinding implements ViewBinding {
    public final ImageView ivAddImage;
    public final CircularProgressIndicator pbAddImage;
    public final ConstraintLayout rootView;
    public final View viewBackground;

    /**
     * Arguments are assigned by position: root layout, add icon, progress indicator, background
     * view. getRoot returns the first.
     */
    public ItemAddImageBinding(ConstraintLayout constraintLayout, ImageView imageView, CircularProgressIndicator circularProgressIndicator, View view) {
        this.rootView = constraintLayout;
        this.ivAddImage = imageView;
        this.pbAddImage = circularProgressIndicator;
        this.viewBackground = view;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
