/*
 * Holds fixed references to one screen's views, all set once by the constructor: an outer
 * CoordinatorLayout that getRoot returns, an app bar with a toolbar, a text input layout with its
 * edit text, a submit button, a second CoordinatorLayout and a constraint Group. Nothing here
 * inflates or looks up views, so the caller must find and pass every view.
 */
package com.cyrolix.bikeapp.databinding;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogRedeemCodeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final MaterialButton buttonSubmit;
    public final TextInputEditText etRedeemCode;
    public final CoordinatorLayout mainLayout;
    /**
     * As a ConstraintLayout Group, changing this view's visibility also changes the visibility of
     * every view it references, so one call shows or hides them all together.
     */
    public final Group progress;
    public final TextInputLayout tilRedeemCode;
    public final MaterialToolbar toolbar;

    /**
     * The root layout argument is kept as the binding's root, beside the listed children.
     */
    public DialogRedeemCodeBinding(CoordinatorLayout layout, AppBarLayout appbar, MaterialButton buttonSubmit, TextInputEditText etRedeemCode, CoordinatorLayout mainLayout, Group progress, TextInputLayout tilRedeemCode, MaterialToolbar toolbar) {
        this.rootView = layout;
        this.appbar = appbar;
        this.buttonSubmit = buttonSubmit;
        this.etRedeemCode = etRedeemCode;
        this.mainLayout = mainLayout;
        this.progress = progress;
        this.tilRedeemCode = tilRedeemCode;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
