package com.cyrolix.bikeapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Only the next button is kept. The root layout and int argument are not stored.
 */
public final class SlideGamesBinding implements ViewBinding {
    public final MaterialButton next;

    public SlideGamesBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, int i) {
        this.next = materialButton;
    }
}
