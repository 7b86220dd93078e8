/*
 * Holds a dialog's CoordinatorLayout root, an OK button and a title text view, all supplied by the
 * caller and kept unchanged.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogTeamLeftBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as CoordinatorLayout, so callers get the concrete type
     * without a cast.
     */
    public final CoordinatorLayout rootView;
    public final MaterialButton buttonOk;
    public final TextView tvSuccessTitle;

    /**
     * The CoordinatorLayout root is kept as the binding's root, with the button and the title.
     */
    public DialogTeamLeftBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, TextView textView) {
        this.rootView = coordinatorLayout;
        this.buttonOk = materialButton;
        this.tvSuccessTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
