/*
 * Holds direct references to the views of a shareable ride layout: a ConstraintLayout root, five
 * image views, a bottom spacer view and six nested TripItemBinding slots named first to sixth. The
 * constructor only stores the references it receives, and getRoot returns the root layout, which a
 * caller would attach or draw to show the whole layout.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRideSharableBinding implements ViewBinding {
    public final TripItemBinding viewFifth;
    public final TripItemBinding viewFirst;
    public final TripItemBinding viewFourth;
    public final TripItemBinding viewSecond;
    public final TripItemBinding viewSixth;
    public final TripItemBinding viewThird;
    public final ImageView ivGradientBottomFromFull;
    public final ImageView ivGradientLogo;
    public final ImageView ivImage;
    public final ImageView ivLogo;
    public final ImageView ivGradientBottom;
    /**
     * The value getRoot returns; every other field refers to a view inside this layout.
     */
    public final ConstraintLayout rootView;
    public final View viewBottomSpace;

    /**
     * Parameters after rootView run in alphabetical order of the view names, not field order.
     * Swapping two arguments of the same type, such as the six TripItemBinding or five ImageView
     * slots, would still compile but wire the wrong view.
     */
    public ViewRideSharableBinding(ConstraintLayout rootView, Flow flow, ImageView ivGradientBottom, ImageView ivGradientBottomFromFull, ImageView ivGradientLogo, ImageView ivImage, ImageView ivLogo, View viewBottomSpace, TripItemBinding viewFifth, TripItemBinding viewFirst, TripItemBinding viewFourth, TripItemBinding viewSecond, TripItemBinding viewSixth, TripItemBinding viewThird) {
        this.rootView = rootView;
        this.viewFifth = viewFifth;
        this.viewFirst = viewFirst;
        this.viewFourth = viewFourth;
        this.viewSecond = viewSecond;
        this.viewSixth = viewSixth;
        this.viewThird = viewThird;
        this.ivGradientBottomFromFull = ivGradientBottomFromFull;
        this.ivGradientLogo = ivGradientLogo;
        this.ivImage = ivImage;
        this.ivLogo = ivLogo;
        this.ivGradientBottom = ivGradientBottom;
        this.viewBottomSpace = viewBottomSpace;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
