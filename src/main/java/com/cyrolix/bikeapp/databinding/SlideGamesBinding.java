package com.cyrolix.bikeapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps the root and the next button. The int argument is not stored.
 */
public final class SlideGamesBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton next;

    public SlideGamesBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, int i) {
        this.rootView = constraintLayout;
        this.next = materialButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
