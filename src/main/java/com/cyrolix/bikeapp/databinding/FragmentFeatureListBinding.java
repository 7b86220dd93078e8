/*
 * Holds direct references to the views of a feature-list screen so callers reach each widget
 * through a field instead of looking it up by id. Every field is final and set once in the
 * constructor, and getRoot returns the outer ConstraintLayout that the ViewBinding contract treats
 * as the screen's content view.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolix.bikeapp.views.WrappingButton;

public final class FragmentFeatureListBinding implements ViewBinding {
    public final Button buttonChangePurchase;
    public final WrappingButton buttonSubscription;
    public final ComposeView codeView;
    public final View gradient;
    public final ImageView ivClose;
    public final ConstraintLayout layoutBottomPanel;
    public final ConstraintLayout mainLayout;
    public final ProgressBar pbSubscription;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerFeatures;
    public final TextView tvMoreOptions;
    public final TextView tvPriceDescription;
    public final TextView tvSubtitle;
    public final TextView tvSubtitleActivated;
    public final TextView tvTitle;

    /**
     * The constructor copies its arguments without checks, so a null passed for any view stays
     * null in its field; rootView comes first in the argument list although its field is declared
     * after pbSubscription.
     */
    public FragmentFeatureListBinding(ConstraintLayout rootView, Button buttonChangePurchase, WrappingButton buttonSubscription, ComposeView codeView, View gradient, ImageView ivClose, ConstraintLayout layoutBottomPanel, ConstraintLayout mainLayout, ProgressBar pbSubscription, RecyclerView recyclerFeatures, TextView tvMoreOptions, TextView tvPriceDescription, TextView tvSubtitle, TextView tvSubtitleActivated, TextView tvTitle) {
        this.rootView = rootView;
        this.buttonChangePurchase = buttonChangePurchase;
        this.buttonSubscription = buttonSubscription;
        this.codeView = codeView;
        this.gradient = gradient;
        this.ivClose = ivClose;
        this.layoutBottomPanel = layoutBottomPanel;
        this.mainLayout = mainLayout;
        this.pbSubscription = pbSubscription;
        this.recyclerFeatures = recyclerFeatures;
        this.tvMoreOptions = tvMoreOptions;
        this.tvPriceDescription = tvPriceDescription;
        this.tvSubtitle = tvSubtitle;
        this.tvSubtitleActivated = tvSubtitleActivated;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        // Returns the same object passed in as rootView, not a copy, so whoever attaches it to a
        // parent shares it with this binding.
        return this.rootView;
    }
}
